/*
 * Re-exports each colour resource ID from the package's generated R.color class as a static final
 * int with the same name, so callers can write ColorResources.blue500 instead of reaching into R
 * directly. The class holds no state and has no methods. Each field is assigned once from its
 * R.color counterpart when the class is initialised. Because the class is abstract it cannot be
 * created with new, and its fields are read statically. Adding or renaming a field needs a
 * matching colour entry in the resources, or this class stops compiling.
 */
package com.fsn.nykaa.swatch;

/**
 * This class contains references to color resources
 */
public abstract class ColorResources {
    /**
     * Each value is a resource ID, not an ARGB colour. Resolve it first, for example with
     * ContextCompat.getColor(context, ColorResources.black100), before passing it to a method such
     * as TextView.setTextColor(int). That method treats its argument as a colour and would paint
     * whatever the ID's bits encode. Methods that take a colour resource ID accept the field
     * directly.
     */
    public static final int black100 = R.color.black100;
    /**
     * Suffixed names such as black100_12 are separate resources, each with its own ID. This class
     * derives nothing from black100, so any relation between the two lives only in the resource
     * definitions.
     */
    public static final int black100_12 = R.color.black100_12;
    public static final int black100_16 = R.color.black100_16;
    public static final int black100_24 = R.color.black100_24;
    public static final int black100_32 = R.color.black100_32;
    public static final int black100_36 = R.color.black100_36;
    public static final int black100_44 = R.color.black100_44;
    public static final int black100_64 = R.color.black100_64;
    /**
     * Fields are in plain string order, which is why black100_8 follows black100_64 and
     * black100_92 comes last. The order has no effect on behaviour, but keeping it makes gaps easy
     * to spot.
     */
    public static final int black100_8 = R.color.black100_8;
    public static final int black100_92 = R.color.black100_92;
    /**
     * black200 to black500 have no suffixed variants here. Only black100 and black600 have them,
     * and their sets differ: black100 has _36 and black600 does not. Check this list before
     * assuming a variant exists.
     */
    public static final int black200 = R.color.black200;
    public static final int black300 = R.color.black300;
    public static final int black400 = R.color.black400;
    public static final int black500 = R.color.black500;
    public static final int black600 = R.color.black600;
    public static final int black600_12 = R.color.black600_12;
    public static final int black600_16 = R.color.black600_16;
    public static final int black600_24 = R.color.black600_24;
    public static final int black600_32 = R.color.black600_32;
    public static final int black600_44 = R.color.black600_44;
    public static final int black600_64 = R.color.black600_64;
    public static final int black600_8 = R.color.black600_8;
    public static final int black600_92 = R.color.black600_92;
    /**
     * The same string ordering puts blue50 after blue400 rather than first. The same holds in
     * every other family with a 50 step: green, gunmetal, indigoBlue, orange, red and salmon.
     */
    public static final int blue100 = R.color.blue100;
    public static final int blue200 = R.color.blue200;
    public static final int blue300 = R.color.blue300;
    public static final int blue400 = R.color.blue400;
    public static final int blue50 = R.color.blue50;
    public static final int blue500 = R.color.blue500;
    /**
     * blue500 and blue600 each carry _16 and _8 variants but no _24. In contrast, the suffixed
     * entries of gunmetal, indigoBlue, pink, salmon and teal also include _24.
     */
    public static final int blue500_16 = R.color.blue500_16;
    public static final int blue500_8 = R.color.blue500_8;
    public static final int blue600 = R.color.blue600;
    public static final int blue600_16 = R.color.blue600_16;
    public static final int blue600_8 = R.color.blue600_8;
    public static final int blue700 = R.color.blue700;
    public static final int blue800 = R.color.blue800;
    public static final int blue900 = R.color.blue900;
    /**
     * green carries its suffixed variants on 500 and 700 rather than on 500 and 600 as blue does.
     * Code that switches between families cannot assume the same base step has them.
     */
    public static final int green100 = R.color.green100;
    public static final int green200 = R.color.green200;
    public static final int green300 = R.color.green300;
    public static final int green400 = R.color.green400;
    public static final int green50 = R.color.green50;
    public static final int green500 = R.color.green500;
    public static final int green500_16 = R.color.green500_16;
    public static final int green500_8 = R.color.green500_8;
    public static final int green600 = R.color.green600;
    public static final int green700 = R.color.green700;
    public static final int green700_16 = R.color.green700_16;
    public static final int green700_8 = R.color.green700_8;
    public static final int green800 = R.color.green800;
    public static final int green900 = R.color.green900;
    /**
     * gunmetal carries its suffixed variants on 200 and 700, each with _16, _24 and _8.
     */
    public static final int gunmetal100 = R.color.gunmetal100;
    public static final int gunmetal200 = R.color.gunmetal200;
    public static final int gunmetal200_16 = R.color.gunmetal200_16;
    public static final int gunmetal200_24 = R.color.gunmetal200_24;
    public static final int gunmetal200_8 = R.color.gunmetal200_8;
    public static final int gunmetal300 = R.color.gunmetal300;
    public static final int gunmetal400 = R.color.gunmetal400;
    public static final int gunmetal50 = R.color.gunmetal50;
    public static final int gunmetal500 = R.color.gunmetal500;
    public static final int gunmetal600 = R.color.gunmetal600;
    public static final int gunmetal700 = R.color.gunmetal700;
    public static final int gunmetal700_16 = R.color.gunmetal700_16;
    public static final int gunmetal700_24 = R.color.gunmetal700_24;
    public static final int gunmetal700_8 = R.color.gunmetal700_8;
    public static final int gunmetal800 = R.color.gunmetal800;
    public static final int gunmetal900 = R.color.gunmetal900;
    /**
     * indigoBlue carries suffixed variants on 300 and 500. The field keeps the camel case of the
     * resource name, since R.color field names match resource names exactly.
     */
    public static final int indigoBlue100 = R.color.indigoBlue100;
    public static final int indigoBlue200 = R.color.indigoBlue200;
    public static final int indigoBlue300 = R.color.indigoBlue300;
    public static final int indigoBlue300_16 = R.color.indigoBlue300_16;
    public static final int indigoBlue300_24 = R.color.indigoBlue300_24;
    public static final int indigoBlue300_8 = R.color.indigoBlue300_8;
    public static final int indigoBlue400 = R.color.indigoBlue400;
    public static final int indigoBlue50 = R.color.indigoBlue50;
    public static final int indigoBlue500 = R.color.indigoBlue500;
    public static final int indigoBlue500_16 = R.color.indigoBlue500_16;
    public static final int indigoBlue500_24 = R.color.indigoBlue500_24;
    public static final int indigoBlue500_8 = R.color.indigoBlue500_8;
    public static final int indigoBlue600 = R.color.indigoBlue600;
    public static final int indigoBlue700 = R.color.indigoBlue700;
    public static final int indigoBlue800 = R.color.indigoBlue800;
    public static final int indigoBlue900 = R.color.indigoBlue900;
    /**
     * mauve runs from 100 to 800 with no 50, no 900 and no suffixed variants, so a reference to
     * ColorResources.mauve900 will not compile.
     */
    public static final int mauve100 = R.color.mauve100;
    public static final int mauve200 = R.color.mauve200;
    public static final int mauve300 = R.color.mauve300;
    public static final int mauve400 = R.color.mauve400;
    public static final int mauve500 = R.color.mauve500;
    public static final int mauve600 = R.color.mauve600;
    public static final int mauve700 = R.color.mauve700;
    public static final int mauve800 = R.color.mauve800;
    /**
     * orange and red have the same shape: 50 to 900, with _16 and _8 variants on 600 and 700.
     */
    public static final int orange100 = R.color.orange100;
    public static final int orange200 = R.color.orange200;
    public static final int orange300 = R.color.orange300;
    public static final int orange400 = R.color.orange400;
    public static final int orange50 = R.color.orange50;
    public static final int orange500 = R.color.orange500;
    public static final int orange600 = R.color.orange600;
    public static final int orange600_16 = R.color.orange600_16;
    public static final int orange600_8 = R.color.orange600_8;
    public static final int orange700 = R.color.orange700;
    public static final int orange700_16 = R.color.orange700_16;
    public static final int orange700_8 = R.color.orange700_8;
    public static final int orange800 = R.color.orange800;
    public static final int orange900 = R.color.orange900;
    /**
     * pebble is the only family other than black and white whose suffixed set goes beyond _24.
     * pebble900 has _16, _24, _36, _64, _8 and _92.
     */
    public static final int pebble100 = R.color.pebble100;
    public static final int pebble200 = R.color.pebble200;
    public static final int pebble300 = R.color.pebble300;
    public static final int pebble400 = R.color.pebble400;
    public static final int pebble500 = R.color.pebble500;
    public static final int pebble600 = R.color.pebble600;
    public static final int pebble700 = R.color.pebble700;
    public static final int pebble800 = R.color.pebble800;
    public static final int pebble900 = R.color.pebble900;
    public static final int pebble900_16 = R.color.pebble900_16;
    public static final int pebble900_24 = R.color.pebble900_24;
    public static final int pebble900_36 = R.color.pebble900_36;
    public static final int pebble900_64 = R.color.pebble900_64;
    public static final int pebble900_8 = R.color.pebble900_8;
    public static final int pebble900_92 = R.color.pebble900_92;
    /**
     * pink has no 50 and stops at 800. Its variants sit on 400 and 600.
     */
    public static final int pink100 = R.color.pink100;
    public static final int pink200 = R.color.pink200;
    public static final int pink300 = R.color.pink300;
    public static final int pink400 = R.color.pink400;
    public static final int pink400_16 = R.color.pink400_16;
    public static final int pink400_24 = R.color.pink400_24;
    public static final int pink400_8 = R.color.pink400_8;
    public static final int pink500 = R.color.pink500;
    public static final int pink600 = R.color.pink600;
    public static final int pink600_16 = R.color.pink600_16;
    public static final int pink600_24 = R.color.pink600_24;
    public static final int pink600_8 = R.color.pink600_8;
    public static final int pink700 = R.color.pink700;
    public static final int pink800 = R.color.pink800;
    public static final int red100 = R.color.red100;
    public static final int red200 = R.color.red200;
    public static final int red300 = R.color.red300;
    public static final int red400 = R.color.red400;
    public static final int red50 = R.color.red50;
    public static final int red500 = R.color.red500;
    public static final int red600 = R.color.red600;
    public static final int red600_16 = R.color.red600_16;
    public static final int red600_8 = R.color.red600_8;
    public static final int red700 = R.color.red700;
    public static final int red700_16 = R.color.red700_16;
    public static final int red700_8 = R.color.red700_8;
    public static final int red800 = R.color.red800;
    public static final int red900 = R.color.red900;
    /**
     * salmon runs from 50 to 900, with variants only on 500.
     */
    public static final int salmon100 = R.color.salmon100;
    public static final int salmon200 = R.color.salmon200;
    public static final int salmon300 = R.color.salmon300;
    public static final int salmon400 = R.color.salmon400;
    public static final int salmon50 = R.color.salmon50;
    public static final int salmon500 = R.color.salmon500;
    public static final int salmon500_16 = R.color.salmon500_16;
    public static final int salmon500_24 = R.color.salmon500_24;
    public static final int salmon500_8 = R.color.salmon500_8;
    public static final int salmon600 = R.color.salmon600;
    public static final int salmon700 = R.color.salmon700;
    public static final int salmon800 = R.color.salmon800;
    public static final int salmon900 = R.color.salmon900;
    /**
     * skin, like mauve, has only the plain steps 100 to 800.
     */
    public static final int skin100 = R.color.skin100;
    public static final int skin200 = R.color.skin200;
    public static final int skin300 = R.color.skin300;
    public static final int skin400 = R.color.skin400;
    public static final int skin500 = R.color.skin500;
    public static final int skin600 = R.color.skin600;
    public static final int skin700 = R.color.skin700;
    public static final int skin800 = R.color.skin800;
    /**
     * teal has no 50 and stops at 800. Its variants sit on 300 and 600, each with _16, _24 and _8.
     */
    public static final int teal100 = R.color.teal100;
    public static final int teal200 = R.color.teal200;
    public static final int teal300 = R.color.teal300;
    public static final int teal300_16 = R.color.teal300_16;
    public static final int teal300_24 = R.color.teal300_24;
    public static final int teal300_8 = R.color.teal300_8;
    public static final int teal400 = R.color.teal400;
    public static final int teal500 = R.color.teal500;
    public static final int teal600 = R.color.teal600;
    public static final int teal600_16 = R.color.teal600_16;
    public static final int teal600_24 = R.color.teal600_24;
    public static final int teal600_8 = R.color.teal600_8;
    public static final int teal700 = R.color.teal700;
    public static final int teal800 = R.color.teal800;
    /**
     * white100 has the largest variant set in the class, including _72, which black100 does not
     * have. white200 to white600 have no variants, and white stops at 600 as black does.
     */
    public static final int white100 = R.color.white100;
    public static final int white100_12 = R.color.white100_12;
    public static final int white100_16 = R.color.white100_16;
    public static final int white100_24 = R.color.white100_24;
    public static final int white100_32 = R.color.white100_32;
    public static final int white100_36 = R.color.white100_36;
    public static final int white100_44 = R.color.white100_44;
    public static final int white100_64 = R.color.white100_64;
    public static final int white100_72 = R.color.white100_72;
    public static final int white100_8 = R.color.white100_8;
    public static final int white100_92 = R.color.white100_92;
    public static final int white200 = R.color.white200;
    public static final int white300 = R.color.white300;
    public static final int white400 = R.color.white400;
    public static final int white500 = R.color.white500;
    public static final int white600 = R.color.white600;

}
