/*
 * Static reflection helpers that force access where permitted, test for public non-synthetic
 * members, and score how closely argument types match parameter types.
 */
package lib.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

/**
 * 反射工具
 */
public class ReflectionUtil {

    /**
     * 尽量设为可访问；安全管理器拒绝时忽略
     */
    public static void makeAccessible(AccessibleObject o) {
        if (o == null || o.isAccessible()) {
            return;
        }
        try {
            o.setAccessible(true);
        } catch (SecurityException e) {
            // ignore
        }
    }

    /**
     * 公有且非编译器生成的成员
     */
    public static boolean isAccessible(Member m) {
        return m != null && Modifier.isPublic(m.getModifiers()) && !m.isSynthetic();
    }

    /**
     * 实参类型转换为形参类型的总代价：相同为0，每上溯一级父类加1，接口加0.25，不匹配加1.5
     */
    public static float distance(Class<?>[] from, Class<?>[] to) {
        float cost = 0.0f;
        for (int i = 0; i < from.length; i++) {
            // from and to are paired by index. A shorter to array throws
            // ArrayIndexOutOfBoundsException, and a longer one has its extra entries ignored.
            cost += distance(from[i], to[i]);
        }
        return cost;
    }

    private static float distance(Class<?> from, Class<?> to) {
        float cost = 0.0f;
        Class<?> c = from;
        while (c != null && !to.equals(c)) {
            if (to.isInterface() && to.isAssignableFrom(c)) {
                return cost + 0.25f;
            }
            cost++;
            c = c.getSuperclass();
        }
        // Traced cases: ArrayList to List returns 0.25 at the first step, and ArrayList to
        // AbstractList returns 1. String to Integer climbs through String and Object for a cost of
        // 2, then adds 1.5 for a total of 3.5. A null from type skips the loop and returns 1.5.
        return c == null ? cost + 1.5f : cost;
    }
}
