/*
 * Pairs a font name with a long sort key.
 */
package app.colorpicker;

public final class FontItem implements Comparable<Object> {

    public long order;
    public String fontName;
    /**
     * Sorts ascending by order; the argument must be a FontItem.
     */
    public int compareTo(Object compa) {
        return (int) (this.order - ((FontItem) compa).order);
    }

    public FontItem(long order, String fontName) {
        super();
        this.order = order;
        this.fontName = fontName;
    }
}
