/*
 * Bundles several parameterless lambdas into one Function0 class and picks the body to run from
 * lambdaId, with first and second holding the captured values each body casts to the types it
 * expects. Body 0 reads a serial descriptor's element annotations and builds a map from every
 * JsonNames alternative name to the index of the element that declares it, throwing v_2 when a
 * name repeats. Body 1 writes its result into a shared ObjectRef, body 2 calls e on a captured
 * object, and the default body returns what another function gives for the captured icon data and
 * callback.
 */
package fd0;

import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status.TicketListItemStatusSectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconData;

import e3.v1_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class z_2 implements kotlin.jvm.functions.Function0 {
    /**
     * Selects which body invoke runs: 0, 1 and 2 have their own cases, and any other value falls
     * to the default.
     */
    public final int lambdaId;
    public final Object first;
    public final Object second;

    public z_2(int lambdaId, Object first, Object second) {
        this.lambdaId = lambdaId;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                SerialDescriptor serialDescriptor = (SerialDescriptor) this.first;
                kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) this.second;
                // Maps each alternative name to the index of the element that declares it, and
                // keeps names in element order.
                Map map = new LinkedHashMap();
                ed0.g_2 configuration = json.a;
                a0_2.d(json, serialDescriptor);
                int elementsCount = serialDescriptor.getElementsCount();
                // Walks elements by index so that the stored value can later name the clashing
                // element in the error message.
                for (int i = 0; i < elementsCount; i++) {
                    Iterable annotations = serialDescriptor.getElementAnnotations(i);
                    ArrayList arrayList = new ArrayList();
                    for (Object next : annotations) {
                        if (next instanceof kotlinx.serialization.json.JsonNames) {
                            arrayList.add(next);
                        }
                    }
                    // Only JsonNames annotations are kept before z0 is applied, and a null result
                    // means the element adds no names.
                    kotlinx.serialization.json.JsonNames jsonNames = (kotlinx.serialization.json.JsonNames) v80.s_2.z0(arrayList);
                    if (jsonNames != null) {
                        String[] strArr = jsonNames.names();
                        if (strArr != null) {
                            for (String str2 : strArr) {
                                String str;
                                // The label only changes the error wording, and is chosen by
                                // whether the descriptor's kind equals bd0.j_2.b_2.a.
                                if (kotlin.jvm.internal.Intrinsics.areEqual(serialDescriptor.getKind(), bd0.j_2.b_2.a)) {
                                    str = "enum value";
                                } else {
                                    str = "property";
                                }
                                // A name that is already mapped is rejected, even if the same
                                // element repeats it: with element 0 naming a and b and element 2
                                // naming b, b maps to 0, so the second b throws and cites elements
                                // 2 and 0.
                                if (map.containsKey(str2)) {
                                    throw new v_2("The suggested name '" + str2 + "' for " + str + ' ' + serialDescriptor.getElementName(i) + " is already one of the names for " + str + ' ' + serialDescriptor.getElementName(((Number) kotlin.collections.MapsKt.getValue(map, str2)).intValue()) + " in " + serialDescriptor);
                                }
                                map.put(str2, Integer.valueOf(i));
                            }
                        }
                    }
                }
                // An empty result is replaced by Kotlin's shared empty map, so the LinkedHashMap
                // is dropped.
                return map.isEmpty() ? kotlin.collections.MapsKt.emptyMap() : map;
            case 1:
                ((kotlin.jvm.internal.Ref.ObjectRef) this.first).element = g3.g_2.a((h0.l0_2) this.second, v1_2.a_6);
                return kotlin.Unit.INSTANCE;
            case 2:
                ((q9.m_2) this.first).e((p9.t_2) this.second, false);
                return kotlin.Unit.INSTANCE;
            default:
                // Unlike cases 1 and 2, this body returns the delegate's own result instead of
                // Unit.
                return TicketListItemStatusSectionKt.d((IconData) this.first, (kotlin.jvm.functions.Function1) this.second);
        }
    }
}
