/*
 * Creates a Typeface from a single font family object through a non-public Typeface method reached
 * by reflection. findCreateFamilyMethod looks up the method for a given family class.
 * createTypeface then calls it through the inherited createFamilyMethod and familyClass fields, so
 * those must be set first.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FamilyTypefaceCreator extends TypefaceCreator {
    public FamilyTypefaceCreator() {
        super();
    }

    @Override
    public Typeface createTypeface(Object fontFamily) {
        try {
            // The single family is wrapped in a one-element array of the family class, matching
            // the method's array parameter.
            Object array = Array.newInstance(this.familyClass, 1);
            Array.set(array, 0, fontFamily);
            // The static method is invoked with a null receiver, "sans-serif" as the default
            // family name and -1 for both int arguments. Reflection failures are rethrown as
            // RuntimeException.
            return (Typeface) this.createFamilyMethod.invoke(null, array, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Method findCreateFamilyMethod(Class<?> fontFamilyClass) throws NoSuchMethodException {
        Class<Typeface> cls = Typeface.class;
        // A one-element array is built only to get the family's array Class for the signature
        // lookup.
        Object newArray = Array.newInstance(fontFamilyClass, 1);
        Method method = cls.getDeclaredMethod("createFromFamiliesWithDefault", newArray.getClass(), String.class, Integer.TYPE, Integer.TYPE);
        // The lookup needs setAccessible because the method is not public.
        method.setAccessible(true);
        return method;
    }
}
