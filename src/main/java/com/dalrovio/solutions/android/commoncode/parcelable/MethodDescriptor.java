/*
 * Describes a method call by name, parameter types, argument values and an optional class, so that
 * it can be sent through a Parcel and invoked later by reflection. The constructor normalizes the
 * arrays, writeToParcel and readFromParcel write and read the same fields in the same order, and
 * invoke resolves the method with findMethod and calls it. With no target class, the call goes to
 * the activity of the BaseDialog passed to invoke; with a class, it is a static call.
 */
package com.dalrovio.solutions.android.commoncode.parcelable;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import annotations.reflect.KeepMember;
import annotations.reflect.UsedByReflection;

import com.dalrovio.solutions.android.commoncode.ui.BaseDialog;

import java.lang.reflect.Method;

public final class MethodDescriptor
        implements android.os.Parcelable {
    /**
     * Parcelable looks up this field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR
            = new MethodDescriptorCreator();

    private String methodName;
    /**
     * Never null after construction; it has the same length as arguments.
     */
    private Class[] parameterTypes;
    private Object[] arguments;
    private Class targetClass;


    public MethodDescriptor(String name) {
        this(null, name, null, (Object[]) null);
    }


    public MethodDescriptor(Class clazz, String name) {
        this(clazz, name, null, (Object[]) null);
    }


    public MethodDescriptor(String name, Class[] parameterTypes,
                            Object... arguments) {
        this(null, name, parameterTypes, arguments);
    }


    public MethodDescriptor(Class clazz, String name, Class[] parameterTypes,
                            Object... arguments) {

        if (parameterTypes == null) {
            parameterTypes = new Class[0];
        }
        if (arguments == null) {
            arguments = new Object[0];
        }
        // Missing trailing arguments are padded with null. For example, types {String, Integer}
        // with arguments {"x"} become {"x", null}. Extra arguments are rejected.
        if (arguments.length < parameterTypes.length) {
            Object[] newArgs = new Object[parameterTypes.length];
            System.arraycopy(arguments, 0, newArgs, 0, arguments.length);
            arguments = newArgs;
        } else if (arguments.length > parameterTypes.length) {
            throw new IllegalArgumentException(
                    "More arguments than paramter types.");
        }
        this.targetClass = clazz;
        this.methodName = name;
        this.parameterTypes = parameterTypes.clone();
        this.arguments = arguments.clone();
    }


    static MethodDescriptor readFromParcel(Parcel in) {
        MethodDescriptor retval;
        try {
            String clazzName = in.readString();
            Class clazz = null;
            if (clazzName != null) {
                // A null class name stands for "call on the dialog's activity" and is kept as
                // null.
                clazz = Class.forName(clazzName);
            }
            String name = in.readString();

            String[] names = in.createStringArray();
            Class[] parameterTypes = new Class[names.length];
            for (int i = 0; i < names.length; i++) {
                parameterTypes[i] = Class.forName(names[i]);
            }
            // Elements must be types that Parcel.readArray can rebuild with this class loader.
            Object[] arguments = in.readArray(MethodDescriptor.class.getClassLoader());

            retval = new MethodDescriptor(clazz, name, parameterTypes,
                                          arguments);
        } catch (ClassNotFoundException e) {
            // If any class named in the parcel cannot be loaded, the descriptor falls back to the
            // static no-op below, so invoke does nothing instead of failing.
            retval = new MethodDescriptor(MethodDescriptor.class, "doNothing");
        }
        return retval;
    }


    /**
     * Target of the fallback descriptor; it is reached only by reflection, so it is annotated to
     * keep it.
     */
    @UsedByReflection
    @KeepMember
    public static void doNothing() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(
                (targetClass == null) ? null : targetClass.getName());
        dest.writeString(methodName);
        // parameterTypes is always non-null after construction, so a names array is always
        // written, even if it is empty.
        String[] names = null;
        if (parameterTypes != null) {
            names = new String[parameterTypes.length];
            for (int i = 0; i < parameterTypes.length; i++) {
                names[i] = parameterTypes[i].getName();
            }
        }
        dest.writeStringArray(names);
        dest.writeArray(arguments);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    public void invoke(BaseDialog dialog) {
        try {
            Activity activity = null;
            Class clazz = targetClass;
            // Without a target class, the method is looked up on the dialog's activity and
            // called on it. With a target class, the receiver stays null, so the method must be
            // static.
            if (targetClass == null) {
                activity = dialog.getActivity();
                clazz = activity.getClass();
            }
            Method m = findMethod(clazz, methodName, parameterTypes);
            // Exceptions thrown by the called method come back wrapped in
            // InvocationTargetException, and that, like any lookup failure, is wrapped again in
            // MethodDescriptorException.
            m.invoke(activity, arguments);
        } catch (Exception e) {
            throw new MethodDescriptorException(e);

        }
    }


    /**
     * Searches public methods, including inherited ones, and returns the first one whose name and
     * parameter count match and whose declared types each accept the descriptor's type. A
     * primitive parameter matches only if the descriptor lists the same primitive class.
     * getMethods has no fixed order, so among several overloads that all accept the types, which
     * one is chosen is not fixed.
     */
    protected final Method findMethod(Class targetClass, String methodName, Class[] parameterTypes) {
        for (Method method : targetClass.getMethods()) {

            if (method.getName().equals(methodName)) {
                Class[] methodTypes = method.getParameterTypes();
                if (methodTypes.length == parameterTypes.length) {
                    //Now need to test arg types
                    boolean badtype = false;
                    for (int i = 0; i < parameterTypes.length; i++) {

                        if (!methodTypes[i].isAssignableFrom(parameterTypes[i])) {
                            if (!methodTypes[i].equals(parameterTypes[i])) {
                                badtype = true;
                                break;
                            }
                        }
                    }
                    if (!badtype) {
                        return method;
                    }
                }
            }
        }
        throw new MethodDescriptorException("No method found.");
    }


    public int getParameterTypeCount() {
        return parameterTypes.length;
    }


    public Class getParameterType(int index) {
        return parameterTypes[index];
    }


    public int getArgumentCount() {
        return arguments.length;
    }


    public Object getArgument(int index) {
        return arguments[index];
    }


    /**
     * Replaces one argument in place and returns the previous value; the index must be below
     * getArgumentCount.
     */
    public Object setArgument(Object value, int index) {
        Object retval = arguments[index];
        arguments[index] = value;
        return retval;
    }
}
