/*
 * Computes one of five lazily requested values from receiver, chosen by kind: a combined scope for
 * a package view, the resolved type of a callable, the z() result of a function, a table of a
 * class's visible members, or a caller for a constructor or top-level function. The member table
 * merges two sources. One is the members inherited through each supertype's t90.s0_2 result, with
 * type arguments substituted. The other is the class's own non-private members, which win over
 * inherited ones with the same key. The table has the same type as the supertype results it reads,
 * so supertype tables feed into subclass tables. The other branches are single lookups whose
 * failure cases throw.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Metadata;

import app.reflect.c0_2;
import app.reflect.i0_2;
import app.reflect.s0_2;

import t90.b2_2;
import t90.l1_2;
import t90.m2_2;
import t90.q1_2;
import t90.t1_2;
import t90.t3_2;
import t90.w2_2;

/** lazily computed values for reflection descriptors, selected by kind */
public final class MemberComputer implements kotlin.jvm.functions.Function0 {

  /**
   * Values 0 to 3 select their own case; any other value runs the default branch.
   */
  public final int kind;
  /**
   * Each branch casts receiver to the type it needs, so a mismatch with kind throws
   * ClassCastException.
   */
  public final Object receiver;

  public MemberComputer(Object receiver, int kind) {
    this.kind = kind;
    this.receiver = receiver;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        {
          c0_2 packageView = (c0_2) receiver;
          boolean empty = packageView.isEmpty();
          db0.c_2 fqName = packageView.d;
          i0_2 module = packageView.c;
          nb0.k_2 scope;
          // An empty package view gets the fixed scope without looking at its fragments.
          if (empty) {
            scope = nb0.k_2.b_2.b;
          } else {
            Iterable fragments = packageView.d0();
            ArrayList fragmentScopes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(fragments, 10));
            for (z90.e0_2 fragment : (Iterable<z90.e0_2>) fragments) {
              fragmentScopes.add(fragment.m());
            }
            // A scope built from module and fqName is combined with one scope per fragment, and
            // the result is named after the package and the module.
            ArrayList allScopes = v80.s_2.u0(new s0_2(module, fqName), fragmentScopes);
            scope = nb0.b_2.a_2.a("package view scope for " + fqName + " in " + module.getName(), allScopes);
          }
          return scope;
        }
      case 1:
        {
          t90.y_2 descriptor = (t90.y_2) receiver;
          fc0.k_2 kotlinType = descriptor.k();
          // The callable's type is mapped with INVARIANT variance. A null result ends in v0_2.f
          // and then throw null, which raises NullPointerException if f returns.
          q90.p_2 type = descriptor.b.b.a(kotlinType, q90.s_2.INVARIANT).b;
          if (type == null) {
            t90.v0_2.f(descriptor.getName());
            throw null;
          }
          return type;
        }
      case 2:
        {
          t90.j0_2 fn = (t90.j0_2) receiver;
          return fn.z();
        }
      case 3:
        {
          l1_2 classDescriptor = (l1_2) receiver;
          x80.a_2 memberComparator = t90.v0_2.a;
          // byKey is the result map. Every key put into it uses equality mode a_2.a, so all
          // lookups compare the same way.
          HashMap byKey = new HashMap<>();
          z90.r0_2 thisReceiver = classDescriptor.V().E0();
          // True when the Class obtained for the descriptor carries kotlin.Metadata; this decides
          // whether own members are gathered before or after inherited ones.
          boolean isKotlin = c4.k_2.k(classDescriptor).getAnnotation(Metadata.class) != null;
          // Own members keyed in mode b_2.a; an inherited member whose key is present here is
          // dropped before any merging.
          HashMap declaredByKey = new HashMap<>();
          // members declared in this class, collected first for Kotlin classes
          if (isKotlin) {
            Iterator iterator1 = t90.v0_2.c(classDescriptor).iterator();
            while (iterator1.hasNext()) {
              t90.y_2 next = (t90.y_2) iterator1.next();
              // Private members are skipped. In an interface, members for which v0_2.e holds are
              // kept only if they are kotlin.reflect.KProperty with a backing field whose declaring class lacks
              // Metadata.
              if (next.getVisibility() != q90.t_2.PRIVATE) {
                if (t90.v0_2.e(next) && classDescriptor.U() == ia0.b_2.INTERFACE) {
                  if (!(next instanceof kotlin.reflect.KProperty)) {
                    continue;
                  }
                  Field field = s90.b_2.a((kotlin.reflect.KProperty) next);
                  if (field == null) {
                    continue;
                  }
                  Class declaringClass = field.getDeclaringClass();
                  if (declaringClass == null || declaringClass.getAnnotation(Metadata.class) != null) {
                    continue;
                  }
                }
                // A repeated key overwrites the earlier own member, since this is a plain HashMap
                // put.
                declaredByKey.put(t90.v0_2.g(next, t90.p0_2.b_2.a), next);
              }
            }
          }

          // Both flags only ever go from false to true, collected from supertype results and from
          // own members.
          boolean needProcessDuplicates = false;
          boolean hasMemberDescriptorHashesConflicts = false;
          // members inherited from supertypes
          for (q90.p_2 supertype : (List<q90.p_2>) classDescriptor.b()) {
            q90.e_2 classifier = supertype.a();
            kotlin.reflect.KClass supertypeClass = classifier instanceof kotlin.reflect.KClass ? (kotlin.reflect.KClass) classifier : null;
            if (supertypeClass == null) {
              // Every supertype must resolve to a kotlin.reflect.KClass, and anything else aborts the whole
              // computation.
              throw new IllegalStateException(
                ("Non-denotable supertypes are not possible. Supertype '" + supertype + "' appears non-denotable in class '" + classDescriptor + "'")
                  .toString()
              );
            }
            fc0.n_2 substitutorInstance = fc0.n_2.b;
            fc0.n_2 supertypeArgumentTypeSubtitutor = fc0.n_2.a_2.a(supertype);
            // supertypeInfo has the type this branch returns. Its map supplies the inherited
            // members, and its two flags are ORed into this class's flags.
            t90.s0_2 supertypeInfo = t90.v0_2.d(supertypeClass);
            needProcessDuplicates = needProcessDuplicates || supertypeInfo.b;
            hasMemberDescriptorHashesConflicts = hasMemberDescriptorHashesConflicts || supertypeInfo.c;

            for (Map.Entry entry : (Set<Map.Entry>) supertypeInfo.a.entrySet()) {
              t90.y_2 member = (t90.y_2) entry.getValue();
              t90.a1_2 memberData = member.b;
              // Members for which v0_2.e holds are rebound with a null receiver; all others get
              // this class's receiver.
              z90.r0_2 receiverFromClass = t90.v0_2.e(member) ? null : thisReceiver;
              fc0.n_2 substitutor = member.b.b;
              Map substitutions = substitutor.a;
              // use the supertype's substitution, or merge it into the member's own one
              if (substitutions.isEmpty()) {
                substitutor = supertypeArgumentTypeSubtitutor;
              } else if (!supertypeArgumentTypeSubtitutor.a.isEmpty()) {
                // When both maps are non-empty, each of the member's projections is pushed through
                // the supertype substitutor, keeping the member's type-parameter order. If only
                // the supertype's map is empty, the member's own substitutor stays unchanged.
                Map merged = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(substitutions.size()));
                for (Map.Entry substitution : (Set<Map.Entry>) substitutions.entrySet()) {
                  Object typeParameter = substitution.getKey();
                  q90.r_2 projection = (q90.r_2) substitution.getValue();
                  q90.p_2 type = projection.b;
                  q90.s_2 variance = projection.a;
                  // Projections lacking a type or a variance are copied unchanged.
                  if (type != null && variance != null) {
                    projection = supertypeArgumentTypeSubtitutor.a(type, variance);
                  }
                  merged.put(typeParameter, projection);
                }
                substitutor = new fc0.n_2(merged);
              }
              t90.y_2 substituted = member.x(t90.a1_2.a(memberData, receiverFromClass, substitutor, null, false, false, false, false, 244));
              // The key is computed from the substituted copy, so it reflects this class's type
              // arguments rather than the supertype's.
              t90.q0_2 key = t90.v0_2.g(substituted, t90.p0_2.b_2.a);
              if (!declaredByKey.containsKey(key)) {
                t90.p0_2.a_2 equalityMode = t90.p0_2.a_2.a;
                // Keeps the same eight key components, switched to equality mode a_2.a before
                // byKey is touched.
                t90.q0_2 equalityKey = new t90.q0_2<>(key.a, key.b, key.c, key.d, key.e, key.f, key.g, key.h, equalityMode);
                Object existing = byKey.get(equalityKey);
                if (existing != null) {
                  t90.y_2 superMember = (t90.y_2) existing;
                  t90.y_2 chosen;
                  // When two supertypes supply members with the same key, u_2.a picks one, and a
                  // tie keeps the entry already stored from the earlier supertype.
                  if (t90.u_2.a.compare(superMember, substituted) <= 0) {
                    chosen = superMember;
                  } else {
                    chosen = substituted;
                  }
                  // combine the function modifiers of both candidates
                  if (superMember instanceof q90.g_2 && substituted instanceof q90.g_2) {
                    t90.a1_2 chosenData = chosen.b;
                    q90.g_2 superFunction = (q90.g_2) superMember;
                    boolean isOperator = superFunction.isOperator() || ((q90.g_2) substituted).isOperator();
                    boolean isInfix = superFunction.isInfix() || ((q90.g_2) substituted).isInfix();
                    boolean isInline = superFunction.isInline() || ((q90.g_2) substituted).isInline();
                    boolean isExternal = superFunction.isExternal() || ((q90.g_2) substituted).isExternal();
                    x80.a_2 comparator = t90.v0_2.a;
                    // Each modifier is ORed, so operator on one candidate and infix on the other
                    // sets both. p() comes from whichever candidate v0_2.a orders first, and a tie
                    // favours the stored one.
                    if (comparator.compare(superMember, substituted) > 0) {
                      superMember = substituted;
                    }
                    chosen = chosen.x(t90.a1_2.a(chosenData, null, null, superMember.p(), isExternal, isOperator, isInfix, isInline, 11));
                  }
                  if (chosen != null) {
                    substituted = chosen;
                  }
                }
                // Replaces any earlier entry, so the merged candidate is what remains.
                byKey.put(equalityKey, substituted);
              }
            }
          }

          // Own members are copied in after all inherited ones. They overwrite any entry with the
          // same equality key and feed both flags.
          for (Map.Entry entry : (Set<Map.Entry>) declaredByKey.entrySet()) {
            t90.q0_2 key = (t90.q0_2) entry.getKey();
            t90.y_2 member = (t90.y_2) entry.getValue();
            needProcessDuplicates = needProcessDuplicates || t90.v0_2.e(member);
            hasMemberDescriptorHashesConflicts =
              hasMemberDescriptorHashesConflicts || kotlin.jvm.internal.Intrinsics.areEqual(member.n().getVisibility(), na0.v_2.a);
            t90.p0_2.a_2 equalityMode = t90.p0_2.a_2.a;
            byKey.put(new t90.q0_2<>(key.a, key.b, key.c, key.d, key.e, key.f, key.g, key.h, equalityMode), member);
          }

          // members declared in this class, added last for non-Kotlin classes
          if (!isKotlin) {
            // Uses the same visibility and interface filter as the Kotlin loop, but these members
            // go straight into byKey with mode a_2.a. They replace inherited entries instead of
            // suppressing them up front.
            Iterator iterator1 = t90.v0_2.c(classDescriptor).iterator();
            while (iterator1.hasNext()) {
              t90.y_2 next = (t90.y_2) iterator1.next();
              if (next.getVisibility() != q90.t_2.PRIVATE) {
                if (t90.v0_2.e(next) && classDescriptor.U() == ia0.b_2.INTERFACE) {
                  if (!(next instanceof kotlin.reflect.KProperty)) {
                    continue;
                  }
                  Field field = s90.b_2.a((kotlin.reflect.KProperty) next);
                  if (field == null) {
                    continue;
                  }
                  Class declaringClass = field.getDeclaringClass();
                  if (declaringClass == null || declaringClass.getAnnotation(Metadata.class) != null) {
                    continue;
                  }
                }
                needProcessDuplicates = needProcessDuplicates || t90.v0_2.e(next);
                hasMemberDescriptorHashesConflicts =
                  hasMemberDescriptorHashesConflicts || kotlin.jvm.internal.Intrinsics.areEqual(next.n().getVisibility(), na0.v_2.a);
                byKey.put(t90.v0_2.g(next, t90.p0_2.a_2.a), next);
              }
            }
          }

          return new t90.s0_2(byKey, needProcessDuplicates, hasMemberDescriptorHashesConflicts);
        }
      default:
        {
          b2_2 descriptor = (b2_2) receiver;
          // Only constructors, or functions whose container is a t1_2, get past this check;
          // anything else throws IllegalArgumentException.
          boolean isConstructor = w2_2.e(descriptor);
          q1_2 container = descriptor.b;
          if (!isConstructor && !(container instanceof t1_2)) {
            throw new IllegalArgumentException(
              ("Only constructors and top-level functions are supported for now: " + descriptor).toString()
            );
          }

          la0.d_2 asmMethod = descriptor.z();
          String desc = asmMethod.d;
          Executable executable;
          // The constructor path applies unless the container is an l1_2 whose r() is true. That
          // case, and every non-constructor, resolves by name and descriptor through H.
          if (w2_2.e(descriptor) && (!(container instanceof l1_2) || !((l1_2) container).r())) {
            // When w2_2.c holds, no reflective lookup is made. The caller is built from the
            // container class and the parameter names in declaration order, for positional calls.
            if (w2_2.c(descriptor)) {
              Class klass = container.p();
              Iterable parameters = descriptor.getParameters();
              ArrayList names = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parameters, 10));
              for (q90.k_2 parameter : (Iterable<q90.k_2>) parameters) {
                String name = parameter.getName();
                kotlin.jvm.internal.Intrinsics.b(name);
                names.add(name);
              }
              return new u90.a_2(klass, names, u90.a_2.a_3.POSITIONAL_CALL, u90.a_2.b_2.KOTLIN);
            }
            Class<?> ownerClass = container.p();
            // Parameter classes are parsed from the method descriptor string, then matched exactly
            // by getDeclaredConstructor.
            ArrayList parameterTypes = (ArrayList) t3_2.l(desc, false, fa0.f_2.d(container.p())).a;
            executable = null;
            // A NoSuchMethodException leaves executable null, which reaches the final else below
            // and throws m2_2.
            try {
              Class[] types = (Class[]) parameterTypes.toArray(new Class[0]);
              executable = ownerClass.getDeclaredConstructor(Arrays.copyOf(types, types.length));
            } catch (NoSuchMethodException e) {
              // no matching constructor; handled below
            }
          } else {
            executable = container.H(asmMethod.c, desc);
          }

          u90.g_2 caller;
          // Constructor and Method results each get their own caller; anything else, including a
          // null executable, throws m2_2.
          if (executable instanceof Constructor) {
            caller = descriptor.k((Constructor) executable, false);
          } else if (executable instanceof Method) {
            caller = descriptor.n((Method) executable, false);
          } else {
            throw new m2_2("Could not compute caller for function: " + descriptor);
          }

          // The caller is wrapped together with an empty list and the descriptor.
          return u90.k_2.a(kotlin.collections.EmptyList.INSTANCE, descriptor, caller, false);
        }
    }
  }
}
