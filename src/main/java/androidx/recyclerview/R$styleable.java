/*
 * Holds styleable tables for RecyclerView and related color and font resources. These are int
 * arrays of attribute ids, plus index constants that name positions within the RecyclerView array.
 * Every value is set once in the static initializer. Code that reads a typed attribute array built
 * from RecyclerView uses the RecyclerView_* constants as indexes into it.
 */
package androidx.recyclerview;

public abstract class R$styleable {
   /**
    * Each RecyclerView_* constant is an offset into the RecyclerView array assigned below;
    * together they cover indexes 0 through 11, one for each entry of that twelve-element array.
    */
   public static final int RecyclerView_android_clipToPadding;
   public static final int RecyclerView_android_descendantFocusability;
   public static final int RecyclerView_android_orientation;
   public static final int RecyclerView_fastScrollEnabled;
   public static final int RecyclerView_fastScrollHorizontalThumbDrawable;
   public static final int RecyclerView_fastScrollHorizontalTrackDrawable;
   public static final int RecyclerView_fastScrollVerticalThumbDrawable;
   public static final int RecyclerView_fastScrollVerticalTrackDrawable;
   public static final int RecyclerView_layoutManager;
   public static final int RecyclerView_reverseLayout;
   public static final int RecyclerView_spanCount;
   public static final int RecyclerView_stackFromEnd;
   public static final int[] ColorStateListItem;
   public static final int[] FontFamily;
   public static final int[] FontFamilyFont;
   public static final int[] GradientColor;
   public static final int[] GradientColorItem;
   public static final int[] RecyclerView;

   static {
      // Indexes follow the array's element order, not declaration order: android_orientation is 0
      // although it is declared third. Reordering the array without updating these values would
      // make every lookup read the wrong attribute.
      RecyclerView_android_clipToPadding = 1;
      RecyclerView_android_descendantFocusability = 2;
      RecyclerView_android_orientation = 0;
      RecyclerView_fastScrollEnabled = 3;
      RecyclerView_fastScrollHorizontalThumbDrawable = 4;
      RecyclerView_fastScrollHorizontalTrackDrawable = 5;
      RecyclerView_fastScrollVerticalThumbDrawable = 6;
      RecyclerView_fastScrollVerticalTrackDrawable = 7;
      RecyclerView_layoutManager = 8;
      RecyclerView_reverseLayout = 9;
      RecyclerView_spanCount = 10;
      RecyclerView_stackFromEnd = 11;
      ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130903086, 2130903681};
      FontFamily = new int[]{2130903574, 2130903575, 2130903576, 2130903577, 2130903578, 2130903579, 2130903580};
      FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903572, 2130903581, 2130903582, 2130903583, 2130904439};
      GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
      GradientColorItem = new int[]{16843173, 16844052};
      // The twelve entries here line up one-to-one with the twelve RecyclerView_* index constants
      // above.
      RecyclerView = new int[]{16842948, 16842987, 16842993, 2130903531, 2130903532, 2130903533, 2130903534, 2130903535, 2130903693, 2130904134, 2130904201, 2130904213};
   }
}
