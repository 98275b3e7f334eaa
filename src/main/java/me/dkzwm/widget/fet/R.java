package me.dkzwm.widget.fet;

public final class R {
  private R() {}

  public static final class attr {
    public static final int fet_formatStyle = 0x7f030172;
    public static final int fet_mark = 0x7f030173;
    public static final int fet_mode = 0x7f030174;
    public static final int fet_placeholder = 0x7f030175;

    private attr() {}
  }

  public static final class id_2 {
    /** complex entry mode */
    public static final int mode_complex = 0x7f09027a;
    /** simple entry mode */
    public static final int mode_simple = 0x7f09027b;

    private id_2() {}
  }

  public static final class styleable {
    /**
     * Attributes that can be used with a FormattedEditText.
     *
     * @see #FormattedEditText_fet_formatStyle
     * @see #FormattedEditText_fet_mark
     * @see #FormattedEditText_fet_mode
     * @see #FormattedEditText_fet_placeholder
     */
    public static final int[] FormattedEditText = {
      0x7f030172, 0x7f030173, 0x7f030174, 0x7f030175
    };
    /**
     * <p>This symbol is the offset where the {@link me.dkzwm.widget.fet.R.attr#fet_formatStyle}
     * attribute's value can be found in the {@link #FormattedEditText} array.
     *
     * @attr ref me.dkzwm.widget.fet.R.styleable#FormattedEditText_fet_formatStyle
     * @see #FormattedEditText
     */
    public static final int FormattedEditText_fet_formatStyle = 0;
    /**
     * <p>This symbol is the offset where the {@link me.dkzwm.widget.fet.R.attr#fet_mark} attribute's
     * value can be found in the {@link #FormattedEditText} array.
     *
     * @attr ref me.dkzwm.widget.fet.R.styleable#FormattedEditText_fet_mark
     * @see #FormattedEditText
     */
    public static final int FormattedEditText_fet_mark = 1;
    /**
     * <p>This symbol is the offset where the {@link me.dkzwm.widget.fet.R.attr#fet_mode} attribute's
     * value can be found in the {@link #FormattedEditText} array.
     *
     * @attr ref me.dkzwm.widget.fet.R.styleable#FormattedEditText_fet_mode
     * @see #FormattedEditText
     */
    public static final int FormattedEditText_fet_mode = 2;
    /**
     * <p>This symbol is the offset where the {@link me.dkzwm.widget.fet.R.attr#fet_placeholder}
     * attribute's value can be found in the {@link #FormattedEditText} array.
     *
     * @attr ref me.dkzwm.widget.fet.R.styleable#FormattedEditText_fet_placeholder
     * @see #FormattedEditText
     */
    public static final int FormattedEditText_fet_placeholder = 3;

    private styleable() {}
  }

}
