/*
 * Orders Camera.ArchiveFile objects by handing each pair to a static method of VideoFragment, and
 * is used through one shared, stateless instance. The other methods build chained comparators.
 * Each overload that takes a java.util.function type converts its argument with the matching
 * wrapper's convert method. It then calls the j$ overload, which passes this comparator to the
 * Comparator$_CC default helper as the first stage of the chain.
 */
package com.selmenia.onlinesadik.ui.home.video;

import com.selmenia.onlinesadik.data.model.Camera;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

import unnamed.$r8$wrapper$java$util$function$Function$_V_WRP;
import unnamed.$r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP;
import unnamed.$r8$wrapper$java$util$function$ToIntFunction$_V_WRP;
import unnamed.$r8$wrapper$java$util$function$ToLongFunction$_V_WRP;

public final class ArchiveFileComparator implements Comparator {

    /**
     * One shared instance serves every caller because the class keeps no state, and the private
     * constructor stops other code from creating more.
     */
    public static final ArchiveFileComparator INSTANCE = new ArchiveFileComparator();

    private ArchiveFileComparator() { }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to Camera.ArchiveFile before delegating, so a list holding any
        // other type fails with ClassCastException. The sign and meaning of the result come
        // entirely from VideoFragment's static method.
        return VideoFragment._lambda$videoIntervals$13((Camera.ArchiveFile) obj, (Camera.ArchiveFile) obj2);
    }

    @Override
    public Comparator reversed() {
        // The reversed comparator still calls this compare but flips its sign, so archive files
        // come out in the opposite order.
        return Comparator$_CC.$default$reversed(this);
    }

    public Comparator thenComparing(Function function) {
        // The result applies this comparison first and uses the extracted key only to break ties
        // where compare returns 0.
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparing(java.util.function.Function function) {
        // The standard-library function is converted to the j$ type and passed to the overload
        // above, so both overload families end in the same Comparator$_CC helper.
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function));
    }

    @Override
    public Comparator thenComparing(java.util.function.Function function, Comparator comparator) {
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function), comparator);
    }

    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    @Override
    public Comparator thenComparingDouble(java.util.function.ToDoubleFunction toDoubleFunction) {
        return thenComparingDouble($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP.convert(toDoubleFunction));
    }

    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    @Override
    public Comparator thenComparingInt(java.util.function.ToIntFunction toIntFunction) {
        return thenComparingInt($r8$wrapper$java$util$function$ToIntFunction$_V_WRP.convert(toIntFunction));
    }

    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }

    @Override
    public Comparator thenComparingLong(java.util.function.ToLongFunction toLongFunction) {
        return thenComparingLong($r8$wrapper$java$util$function$ToLongFunction$_V_WRP.convert(toLongFunction));
    }
}
