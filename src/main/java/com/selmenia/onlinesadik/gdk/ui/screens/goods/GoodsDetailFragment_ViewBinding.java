/*
 * Fills every view field of a GoodsDetailFragment from its inflated layout and empties them again
 * on unbind. The constructor reads 34 views from the source view by resource id, checks each
 * against the class its field expects, and assigns them straight onto the fragment. unbind
 * reverses this for the same set of fields, so the two lists have to be kept in step when a field
 * is added or removed. A field set only in the constructor would keep its view after unbind.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.gdk.ui.components.exactRatingBar.ExactRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GoodsDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the views; held until unbind so the binding knows whether it is still
     * active.
     */
    private GoodsDetailFragment target;

    /**
     * source is the view tree searched for every id below; none of the lookups is optional, so a
     * layout lacking any of these ids cannot be bound.
     */
    public GoodsDetailFragment_ViewBinding(GoodsDetailFragment target, View source) {
        // Stored before the lookups: if one throws, the constructor fails and fields assigned
        // earlier in this block stay set on the fragment.
        this.target = target;

        // The generic Utils call both finds the view and casts it to the class argument; the
        // quoted string only feeds the error message raised when the id is absent or the type
        // differs.
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
        target.rightButton = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButton'", FrameLayout.class);
        target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.favoriteButton, "field 'favoriteButton'", FrameLayout.class);
        target.favoriteImageView = Utils.findRequiredViewAsType(source, R.id.favoriteImageView, "field 'favoriteImageView'", ImageView.class);
        target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", FrameLayout.class);
        target.imagePager = Utils.findRequiredViewAsType(source, R.id.imagePager, "field 'imagePager'", ViewPager.class);
        target.discountTextView = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discountTextView'", TextView.class);
        target.pagerValueTextView = Utils.findRequiredViewAsType(source, R.id.pagerValue, "field 'pagerValueTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTextView'", TextView.class);
        target.oldPriceTextView = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPriceTextView'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        // These are the cart minus, count and plus controls, the summary price and the purchase
        // button. A second set with fixed-prefixed ids follows below and is bound independently,
        // so both sets must be present in the layout.
        target.cartMinusButton = Utils.findRequiredViewAsType(source, R.id.cartMinusButton, "field 'cartMinusButton'", FrameLayout.class);
        target.cartCountValueTextView = Utils.findRequiredViewAsType(source, R.id.cartCountValue, "field 'cartCountValueTextView'", TextView.class);
        target.cartPlusButton = Utils.findRequiredViewAsType(source, R.id.cartPlusButton, "field 'cartPlusButton'", FrameLayout.class);
        target.cartSummaryPriceTextView = Utils.findRequiredViewAsType(source, R.id.cartSummaryPriceTextView, "field 'cartSummaryPriceTextView'", TextView.class);
        target.purchaseButton = Utils.findRequiredViewAsType(source, R.id.purchaseButton, "field 'purchaseButton'", TextView.class);
        target.writeButton = Utils.findRequiredViewAsType(source, R.id.writeButton, "field 'writeButton'", FrameLayout.class);
        target.productDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.productDescriptionTextView, "field 'productDescriptionTextView'", TextView.class);
        target.propertiesHolder = Utils.findRequiredViewAsType(source, R.id.propertiesHolder, "field 'propertiesHolder'", LinearLayout.class);
        // CircleImageView comes from the hdodenhof library, so the layout's authorAvatar view must
        // be that class or a subclass of it.
        target.authorAvatar = Utils.findRequiredViewAsType(source, R.id.authorAvatar, "field 'authorAvatar'", CircleImageView.class);
        target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorNameTextView'", TextView.class);
        target.reportButton = Utils.findRequiredViewAsType(source, R.id.reportButton, "field 'reportButton'", TextView.class);
        target.purchasedCountValueTextView = Utils.findRequiredViewAsType(source, R.id.purchasedCountValue, "field 'purchasedCountValueTextView'", TextView.class);
        target.ratingStars = Utils.findRequiredViewAsType(source, R.id.rating_stars, "field 'ratingStars'", ExactRatingBar.class);
        target.ratingCountValueTextView = Utils.findRequiredViewAsType(source, R.id.ratingCountValue, "field 'ratingCountValueTextView'", TextView.class);
        target.reviewsCountValueTextView = Utils.findRequiredViewAsType(source, R.id.reviewsCountValue, "field 'reviewsCountValueTextView'", TextView.class);
        // These are separate views from the cart block above, looked up by their own ids; the
        // fragment sees them as distinct fields.
        target.fixedCartMinusButton = Utils.findRequiredViewAsType(source, R.id.fixedCartMinusButton, "field 'fixedCartMinusButton'", FrameLayout.class);
        target.fixedCartCountValueTextView = Utils.findRequiredViewAsType(source, R.id.fixedCartCountValue, "field 'fixedCartCountValueTextView'", TextView.class);
        target.fixedCartPlusButton = Utils.findRequiredViewAsType(source, R.id.fixedCartPlusButton, "field 'fixedCartPlusButton'", FrameLayout.class);
        target.fixedCartSummaryPriceTextView = Utils.findRequiredViewAsType(source, R.id.fixedCartSummaryPriceTextView, "field 'fixedCartSummaryPriceTextView'", TextView.class);
        target.fixedPurchaseButton = Utils.findRequiredViewAsType(source, R.id.fixedPurchaseButton, "field 'fixedPurchaseButton'", TextView.class);
        target.fixedWriteButton = Utils.findRequiredViewAsType(source, R.id.fixedWriteButton, "field 'fixedWriteButton'", FrameLayout.class);
        // profileButton and reviewsButton are LinearLayout containers, not FrameLayout like the
        // other buttons here.
        target.profileButton = Utils.findRequiredViewAsType(source, R.id.profileButton, "field 'profileButton'", LinearLayout.class);
        target.reviewsButton = Utils.findRequiredViewAsType(source, R.id.reviewsButton, "field 'reviewsButton'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local first lets the null check and the clearing of this.target happen
        // before any fragment field is touched.
        GoodsDetailFragment target = this.target;
        // unbind is single-use: after the first call target is null, so any later call fails here
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the fragment drop its references to the views, so they are not
        // held past unbind.
        target.backButton = null;
        target.rightButton = null;
        target.favoriteButton = null;
        target.favoriteImageView = null;
        target.shareButton = null;
        target.imagePager = null;
        target.discountTextView = null;
        target.pagerValueTextView = null;
        target.priceTextView = null;
        target.oldPriceTextView = null;
        target.titleTextView = null;
        target.cartMinusButton = null;
        target.cartCountValueTextView = null;
        target.cartPlusButton = null;
        target.cartSummaryPriceTextView = null;
        target.purchaseButton = null;
        target.writeButton = null;
        target.productDescriptionTextView = null;
        target.propertiesHolder = null;
        target.authorAvatar = null;
        target.authorNameTextView = null;
        target.reportButton = null;
        target.purchasedCountValueTextView = null;
        target.ratingStars = null;
        target.ratingCountValueTextView = null;
        target.reviewsCountValueTextView = null;
        target.fixedCartMinusButton = null;
        target.fixedCartCountValueTextView = null;
        target.fixedCartPlusButton = null;
        target.fixedCartSummaryPriceTextView = null;
        target.fixedPurchaseButton = null;
        target.fixedWriteButton = null;
        target.profileButton = null;
        target.reviewsButton = null;
    }
}
