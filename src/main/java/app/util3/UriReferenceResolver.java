/*
 * Resolves a possibly relative URI reference against a base URI as plain strings.
 * indexUriComponents finds where the scheme, path, query and fragment lie in each string. resolve
 * keeps the right prefix of the base and appends the reference, then removeDotSegments collapses .
 * and .. segments in the path in place. resolveUri only parses the resulting string.
 */
package app.util3;

import android.net.Uri;
import android.text.TextUtils;

public final class UriReferenceResolver {
    public static Uri resolveUri(String base, String reference) {
        return Uri.parse(resolve(base, reference));
    }

    public static String resolve(String baseUri, String referenceUri) {
        StringBuilder sb2 = new StringBuilder();
        // Null inputs count as empty, and an empty reference yields the base without its fragment.
        if (baseUri == null) {
            baseUri = "";
        }
        if (referenceUri == null) {
            referenceUri = "";
        }
        int[] iArrIndexUriComponents = indexUriComponents(referenceUri);
        int i = iArrIndexUriComponents[0];
        if (i != -1) {
            sb2.append(referenceUri);
            return removeDotSegments(sb2, iArrIndexUriComponents[1], iArrIndexUriComponents[2]);
        }
        int[] iArrIndexUriComponents2 = indexUriComponents(baseUri);
        // A reference starting with '#' keeps the base up to its fragment; the next check does the
        // same for '?' and the base query.
        if (iArrIndexUriComponents[3] == 0) {
            sb2.append(baseUri, 0, iArrIndexUriComponents2[3]);
            sb2.append(referenceUri);
            return sb2.toString();
        }
        if (iArrIndexUriComponents[2] == 0) {
            sb2.append(baseUri, 0, iArrIndexUriComponents2[2]);
            sb2.append(referenceUri);
            return sb2.toString();
        }
        int i2 = iArrIndexUriComponents[1];
        // A nonzero path start means the reference begins with //, so only the base scheme and its
        // colon are kept.
        if (i2 != 0) {
            int i3 = iArrIndexUriComponents2[0] + 1;
            sb2.append(baseUri, 0, i3);
            sb2.append(referenceUri);
            return removeDotSegments(sb2, i3 + iArrIndexUriComponents[1], i3 + iArrIndexUriComponents[2]);
        }
        if (referenceUri.charAt(i2) == '/') {
            sb2.append(baseUri, 0, iArrIndexUriComponents2[1]);
            sb2.append(referenceUri);
            return removeDotSegments(sb2, iArrIndexUriComponents2[1], iArrIndexUriComponents[2] + iArrIndexUriComponents2[1]);
        }
        int i4 = iArrIndexUriComponents2[0] + 2;
        int i5 = iArrIndexUriComponents2[1];
        if (i4 < i5 && i5 == iArrIndexUriComponents2[2]) {
            sb2.append(baseUri, 0, iArrIndexUriComponents2[1]);
            sb2.append('/');
            sb2.append(referenceUri);
            return removeDotSegments(sb2, iArrIndexUriComponents2[1], iArrIndexUriComponents[2] + iArrIndexUriComponents2[1] + 1);
        }
        int iLastIndexOf = baseUri.lastIndexOf(47, iArrIndexUriComponents2[2] - 1);
        if (iLastIndexOf == -1) {
            iLastIndexOf = iArrIndexUriComponents2[1];
        } else {
            iLastIndexOf++;
        }
        sb2.append(baseUri, 0, iLastIndexOf);
        sb2.append(referenceUri);
        return removeDotSegments(sb2, iArrIndexUriComponents2[1], iLastIndexOf + iArrIndexUriComponents[2]);
    }

    /**
     * Works in place on the path between offset and the exclusive limit, and limit shrinks with
     * each deletion. A leading '/' is skipped so the root slash stays.
     */
    public static String removeDotSegments(StringBuilder uri, int offset, int limit) {
        if (offset >= limit) {
            return uri.toString();
        }
        if (uri.charAt(offset) == '/') {
            offset++;
        }
        int i2 = offset;
        int i3 = i2;
        while (i2 <= limit) {
            int i;
            if (i2 == limit) {
                i = i2;
            } else if (uri.charAt(i2) == '/') {
                i = i2 + 1;
            } else {
                i2++;
                continue;
            }
            int i4 = i3 + 1;
            if (i2 == i4 && uri.charAt(i3) == '.') {
                // "." segment
                uri.delete(i3, i);
                limit -= i - i3;
            } else {
                if (i2 == i3 + 2 && uri.charAt(i3) == '.' && uri.charAt(i4) == '.') {
                    // ".." segment removes the preceding segment as well
                    i2 = uri.lastIndexOf("/", i3 - 2) + 1;
                    int removeFrom = i2 > offset ? i2 : offset;
                    uri.delete(removeFrom, i);
                    limit -= i - removeFrom;
                } else {
                    i2++;
                }
                i3 = i2;
            }
            i2 = i3;
        }
        return uri.toString();
    }

    public static int[] indexUriComponents(String uriReference) {
        int[] iArr3 = new int[4];
        if (TextUtils.isEmpty(uriReference)) {
            iArr3[0] = -1;
            return iArr3;
        }
        int length3 = uriReference.length();
        int iIndexOf = uriReference.indexOf(35);
        if (iIndexOf != -1) {
            length3 = iIndexOf;
        }
        int iIndexOf2 = uriReference.indexOf(63);
        if (iIndexOf2 == -1 || iIndexOf2 > length3) {
            iIndexOf2 = length3;
        }
        int iIndexOf3 = uriReference.indexOf(47);
        int schemeLimit = iIndexOf3 == -1 || iIndexOf3 > iIndexOf2 ? iIndexOf2 : iIndexOf3;
        int iIndexOf4 = uriReference.indexOf(58);
        // A colon after the first '/' or '?' is not treated as a scheme separator.
        if (iIndexOf4 > schemeLimit) {
            iIndexOf4 = -1;
        }
        int i1 = iIndexOf4 + 2;
        int iIndexOf5;
        if (i1 < iIndexOf2 && uriReference.charAt(iIndexOf4 + 1) == '/' && uriReference.charAt(i1) == '/') {
            iIndexOf5 = uriReference.indexOf(47, iIndexOf4 + 3);
            if (iIndexOf5 == -1 || iIndexOf5 > iIndexOf2) {
                iIndexOf5 = iIndexOf2;
            }
        } else {
            iIndexOf5 = iIndexOf4 + 1;
        }
        iArr3[0] = iIndexOf4;
        iArr3[1] = iIndexOf5;
        iArr3[2] = iIndexOf2;
        iArr3[3] = length3;
        return iArr3;
    }
}
