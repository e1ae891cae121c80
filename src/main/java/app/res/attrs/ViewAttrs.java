/*
 * Six static int arrays named as attribute groups. C and E are empty, B and D share two entries,
 * and A and F share one.
 */
package app.res.attrs;

public abstract class ViewAttrs {
    public static final int[] attrsGroupA = {16843173, 16843551, 16844359, 2130968628, 2130969313};
    public static final int[] attrsGroupB = {2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182};
    public static final int[] attrsGroupC = {};
    public static final int[] attrsGroupD = {2130969181, 2130969182, 2130969184};
    public static final int[] attrsGroupE = {};
    public static final int[] attrsGroupF = {16843173, 16844052};
}
