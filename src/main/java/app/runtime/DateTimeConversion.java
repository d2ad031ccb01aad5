/*
 * Formats one argument with a date/time conversion. It builds the pattern "%", then the spec's
 * flags, then 't' (or 'T' when the spec is upper case), then the specifier's symbol. A Date,
 * Calendar or Long is passed to String.format with a fixed locale; any other argument is written
 * as invalid, tagged with the symbol.
 */
package app.runtime;

import java.util.Calendar;
import java.util.Date;

public final class DateTimeConversion extends Key {
    public final DateTimeSpecifier specifier;

    public DateTimeConversion(FormatSpec formatSpec, int index, DateTimeSpecifier specifier) {
        super(formatSpec, index);
        this.specifier = specifier;
        StringBuilder sb = new StringBuilder("%");
        formatSpec.appendFlags(sb);
        sb.append(true != formatSpec.isUpperCase() ? 't' : 'T').append(specifier.getSymbol());
    }

    @Override // app.runtime.Key
    public final void appendFormatted(MessageFormatter formatter, Object arg) {
        StringBuilder sb = formatter.out;
        if ((arg instanceof Date) || (arg instanceof Calendar) || (arg instanceof Long)) {
            StringBuilder sb2 = new StringBuilder("%");
            FormatSpec formatSpec = this.spec;
            formatSpec.appendFlags(sb2);
            DateTimeSpecifier dateTimeSpecifier = this.specifier;
            // For example, with no flags, an upper-case spec and symbol Y, the pattern is "%TY".
            String string = sb2.append(true != formatSpec.isUpperCase() ? 't' : 'T').append(dateTimeSpecifier.getSymbol()).toString();
            sb.append(String.format(FormatDefaults.LOCALE, string, arg));
            return;
        }
        char symbol = this.specifier.getSymbol();
        // The invalid-argument note carries only the specifier symbol.
        MessageFormatter.appendInvalid(sb, arg, new StringBuilder(String.valueOf(symbol).length() + 2).append("").append(symbol).toString());
    }
}
