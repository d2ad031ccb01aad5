/*
 * Turns a mailto: string into a map from lowercased header names to decoded values, and writes
 * that map back out as a mailto: string. parse drops any fragment and splits what is left at the
 * first query separator into the address part and the header string. It decodes each piece, then
 * merges the address part into the "to" entry. toString reads only the map, so the addresses come
 * out as a "to" header rather than after the scheme.
 */
package app.mailto;

import android.net.Uri;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Parses mailto: URIs.
 */
public final class MailtoUri {
    public HashMap<String, String> parameters;

    public static MailtoUri parse(String mailto) {
        String scheme = "mailto:";
        // The prefix check is case-sensitive, so "MAILTO:" is rejected; a null argument fails here
        // with NullPointerException.
        if (!mailto.startsWith(scheme)) {
            throw new MailtoException("Not a mailto scheme");
        }

        // Strip the fragment away
        {
            int anchorIndex = mailto.indexOf(35);

            if (anchorIndex != -1 ) {
                mailto = mailto.substring(0, anchorIndex);
            }
        }

        // Deconstruct URI into "to" and "headers"
        String to;
        String headers;
        {
            int queryIndex = mailto.indexOf(63);
            if (queryIndex == -1) {
                to = mailto.substring(scheme.length());
                headers = null;
            } else  {
                to = mailto.substring(scheme.length(), queryIndex);
                headers = mailto.substring(queryIndex + 1);
            }

            to = Uri.decode(to);
        }

        MailtoUri uri = new MailtoUri();
        uri.parameters = new HashMap<>();

        if (headers != null) {
            for (String _item: headers.split("&")) {
                String[] item;
                String header;
                String value;

                item = _item.split("=", 2);
                if (item.length == 0) continue;;

                // Names are lowercased with Locale.ROOT, so "Subject" and "SUBJECT" land on one
                // key; a repeated name keeps only its last value.
                header = Uri.decode(item[0]).toLowerCase(Locale.ROOT);
                if (item.length > 1) {
                    value = Uri.decode(item[1]);
                } else {
                    // A header with no '=' is stored with a null value.
                    value = null;
                }

                uri.parameters.put(header, value);
            }
        }

        {
            String newTo = to;
            String aggregate = uri.parameters.get("to");
            if (aggregate != null) {
                // Example: "mailto:A?to=B&subject=Hi" yields to "A, B" and subject "Hi"; without a
                // "to" header, the path part alone is stored.
                newTo = to + ", " + aggregate;
            }

            uri.parameters.put("to", newTo);
        }

        return uri;
    }

    @Override
    public final String toString() {
        StringBuilder out;

        out = new StringBuilder("mailto:?");
        // Every entry is followed by '&', so {to=A} prints as "mailto:?to=A&"; HashMap iteration
        // order decides the order of the headers.
        for (Map.Entry<String, String> header: parameters.entrySet()) {
            out.append(Uri.encode(header.getKey()));
            if (header.getValue() != null) {
                out.append('=');
                out.append(Uri.encode(header.getValue()));
            }
            out.append('&');
        }

        return out.toString();
    }
}
