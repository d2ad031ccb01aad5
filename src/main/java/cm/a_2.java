/*
 * The static instance d is created when the class initializes. So the field initializers and the
 * constructor run once then, and c receives the phone number metadata resource path while the
 * other objects are built alongside it.
 */
package cm;

import metadata.b_2;

import em.g_2;

import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    /**
     * Shared instance; creating it here means all constructor work happens once, when the class is
     * first initialized.
     */
    public static final a_2 d = new a_2();
    public final b_2 a = new b_2(0);
    public final dm.a_2 b = new dm.a_2();
    public final g_2 c = new g_2("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");

    public a_2() {
        // The remaining metadata sources and caches are created but not kept.
        new em.b_2();
        new ConcurrentHashMap<>();
        new g_2("/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new g_2("/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
