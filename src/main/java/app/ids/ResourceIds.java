package app.ids;

/** Attribute resource ids of a styleable. */
public final class ResourceIds {
  /**
   * Order matters: styleable attribute indexes are positions in this array.
   */
  public static final int[] ids = new int[] {
    2130903374,
    2130903382,
    2130903408,
    2130903717,
    2130903728,
    2130903744,
    2130903760
  };
}
