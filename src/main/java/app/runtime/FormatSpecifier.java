/*
 * Pairs a ConversionChar with a Key built from flags and an index, and hands each argument to an
 * ArgumentSink for formatting. A static table holds ten ready specifiers per conversion, for
 * indexes 0 to 9, all with default flags.
 */
package app.runtime;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class FormatSpecifier extends Key {
    public static final Map FORMATS;
    public final ConversionChar conversion;

	static {
		EnumMap map = new EnumMap(ConversionChar.class);
		ConversionChar[] arr = ConversionChar.values();
		for (ConversionChar conversion : arr) {
			FormatSpecifier[] specifiers = new FormatSpecifier[10];
			// Index i is also the array slot, so FORMATS.get(c)[3] is the default-flag specifier
			// built with index 3.
			for (int i = 0; i < 10; i++) specifiers[i] = new FormatSpecifier(i, conversion, FormatFlags.DEFAULT);
			map.put(conversion, specifiers);
			}
		FORMATS = Collections.unmodifiableMap(map);
		}

    public FormatSpecifier(int i, ConversionChar conversion, FormatFlags flags) {
        super(flags, i);
		NullChecker.requireNonNull(conversion, "format char");
        this.conversion = conversion;
		if (!flags.isDefault()) {
			// Example: 'x' is 0x78, and masking it with 0xffdf gives 0x58, which is 'X'.
			int c = conversion.getChar();
			// Clearing bit 0x20 turns an ASCII lower-case letter into upper case.
			if (flags.isUpperCase()) c = c & 0xffdf;
			StringBuilder format = new StringBuilder("%");
			flags.appendFlags(format);
			format.append((char)c);
		} else conversion.getDefaultFormat();
		}

	@Override
	public final void appendTo(ArgumentSink formattableSink, Object arg) {
		formattableSink.visit(arg, this.conversion, this.options);
		}
}
