package app.theme;

public final class ThemeAttributes
{
    // Styleable attribute ids: two framework attributes followed by app attributes.
    public static final int[] attributeIds;
    
    static {
        // Ids are kept in ascending order, framework ids first; insert new ids in place rather
        // than appending them.
        attributeIds = new int[] { 16843071, 16843072, 2130968768, 2130968769, 2130968770, 2130968772, 2130968773, 2130968774, 2130968964, 2130968965, 2130968967, 2130968968, 2130968970 };
    }
}
