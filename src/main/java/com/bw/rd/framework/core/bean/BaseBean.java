/*
 * Gives beans JSON conversion through fastjson and a reflective way to set File-typed fields by a
 * dotted path. toString and toByte write the bean as JSON text or its UTF-8 bytes, and the static
 * parse overloads read JSON text or UTF-8 bytes back into a given class. getFieldFile builds a map
 * from dotted field paths to File fields once per class, under a lock on the shared fileFields
 * cache, by walking declared fields through register. setFileField checks a path against that map,
 * then walks the same path on the live object and assigns the File.
 */
package com.bw.rd.framework.core.bean;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseBean
{
    /**
     * Cache from bean class to its map of dotted path to File field; filled lazily by getFieldFile
     * and read or written only inside a lock on this map.
     */
    private static Map<Class<?>, Map<String, Field>> fileFields = new HashMap<Class<?>, Map<String, Field>>();

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return JSON.toJSONString(this);
    }

    /**
     * Returns the same JSON as toString, encoded as UTF-8; every Java platform must support UTF-8,
     * so the null result from the catch is not expected in practice.
     */
    public byte[] toByte()
    {
        byte[] result = null;
        try
        {
            result = JSON.toJSONString(this).getBytes("utf-8");
        }
        catch (UnsupportedEncodingException ex)
        {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * 将json反序列化为对象
     *
     * @param data
     * @param clazz
     * @return
     */
    public static <T> T parse(String data, Class<T> clazz)
    {
        return JSON.parseObject(data, clazz);
    }

    /**
     * Decodes the whole array as UTF-8 before handing the text to fastjson; null comes back only
     * if decoding throws.
     */
    public static <T> T parse(byte[] data, Class<T> clazz)
    {
        T result = null;

        try
        {
            result = JSON.parseObject(new String(data, "utf-8"), clazz);
        }
        catch (UnsupportedEncodingException ex)
        {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Decodes only length bytes starting at offset, so JSON sitting inside a larger buffer can be
     * parsed in place; offset 4 with length 10 reads bytes 4 to 13.
     */
    public static <T> T parse(byte[] data, int offset, int length, Class<T> clazz)
    {
        T result = null;

        try
        {
            result = JSON.parseObject(new String(data, offset, length, "utf-8"), clazz);
        }
        catch (UnsupportedEncodingException ex)
        {
            ex.printStackTrace();
        }

        return result;
    }


    /**
     * 查找一个类中所有的文件参数字段，path为从bean类到当前类路径上的类，不再重复进入
     */
    private static void register(String id, Class<?> clazz, Map<String, Field> ff, Set<Class<?>> path)
    {
        // Only fields declared on clazz itself are scanned, so fields inherited from a superclass
        // are not registered.
        Field[] fs = clazz.getDeclaredFields();
        // path holds the classes on the current chain of nested types; adding clazz here and
        // removing it at the end stops cycles such as A holding B holding A, while two sibling
        // fields of the same type can each still be entered.
        path.add(clazz);
        for (Field f : fs)
        {
            //静态字段(如枚举常量)不属于对象
            if (Modifier.isStatic(f.getModifiers())) { continue; }
            Class<?> type = f.getType();

            // Each path is the parent's path plus a dot plus the field name, so a File field doc
            // inside the bean's field owner is registered as "owner.doc".
            String identifier = id + f.getName();
            //如果是文件类型的字段
            if (File.class.isAssignableFrom(type)) { ff.put(identifier, f); }
            //非基本类型则递归查找其中的字段
            else if (!isBaseType(type) && !path.contains(type)) { register(identifier + ".", type, ff, path); }
        }
        path.remove(clazz);
    }

    /**
     * 判断是否为基本类型
     * @param clazz
     * @return
     */
    private static boolean isBaseType(Class<?> clazz)
    {
        // Types matched here are leaves whose fields are never walked, which keeps register out of
        // strings, boxed numbers, dates and collections; a File held inside a List or Map is
        // therefore not registered.
        return String.class.isAssignableFrom(clazz) ||
            int.class.isAssignableFrom(clazz) || Integer.class.isAssignableFrom(clazz) ||
            long.class.isAssignableFrom(clazz) || Long.class.isAssignableFrom(clazz) ||
            boolean.class.isAssignableFrom(clazz) || Boolean.class.isAssignableFrom(clazz) ||
            float.class.isAssignableFrom(clazz) || Float.class.isAssignableFrom(clazz) ||
            double.class.isAssignableFrom(clazz) || Double.class.isAssignableFrom(clazz) ||
            List.class.isAssignableFrom(clazz) || Map.class.isAssignableFrom(clazz) ||
            Date.class.isAssignableFrom(clazz) ||
            Collection.class.isAssignableFrom(clazz) || Set.class.isAssignableFrom(clazz);
    }

    /**
     * 判断字段是否为文件字段
     *
     * @param identifier
     * @param clazz
     * @return
     */
    public static <T extends BaseBean> boolean isFieldFile(String identifier, Class<T> clazz) { return getFieldFile(identifier, clazz) != null; }

    protected static <T extends BaseBean> Field getFieldFile(String identifier, Class<T> clazz)
    {
        // The whole lookup, including the first-time scan, runs under one lock, so two threads
        // never build the same class's map at once or see it half filled.
        synchronized (fileFields)
        {
            Map<String, Field> ff = fileFields.get(clazz);
            //没有缓存
            if (ff == null)
            {
                ff = new HashMap<String, Field>();
                fileFields.put(clazz, ff);
                register("", clazz, ff, new HashSet<Class<?>>());
            }

            //获取指定的域
            return ff.get(identifier);
        }
    }

    /**
     * 赋值
     *
     * @param identifier 标识
     * @param value      内容
     */
    public boolean setFileField(String identifier, File value)
    {
        boolean result = false;

        try
        {
            // The path must match a registered File field first; otherwise nothing is touched and
            // false is returned.
            if (isFieldFile(identifier, getClass()))
            {
                //分解名称，逐级查找嵌套字段
                String[] fs = identifier.split("\\.");
                Object o = null;
                Field field = null;
                for (String fn : fs)
                {
                    // Walks the path one segment at a time: for "owner.doc" the first pass finds
                    // owner on this object, and the second reads owner's value and finds doc on
                    // it, leaving o as the owner object and field as doc.
                    if (o == null) { o = this; }//第一次由本对象开始
                    else { o = field.get(o); }//第N次，上一个域将是下一级的源，将根据域获得源
                    // A null intermediate object stops the walk with o null, so the assignment
                    // below is skipped and false is returned.
                    if (o == null) { break; }//上一级对象为空，无法赋值

                    // Lookup uses the runtime class of each object, so a field declared on a
                    // superclass raises NoSuchFieldException, which is caught below and gives
                    // false.
                    field = o.getClass().getDeclaredField(fn);
                    if (field == null) { break; }//没有找到执行退出
                    field.setAccessible(true);//设置可访问私有变量
                }

                //赋值
                if (o != null && field != null)
                {
                    field.setAccessible(true);
                    field.set(o, value);
                    result = true;
                }
            }
        }
        catch (NoSuchFieldException ex)
        {
            ex.printStackTrace();
        }
        catch (SecurityException ex)
        {
            ex.printStackTrace();
        }
        catch (IllegalArgumentException ex)
        {
            ex.printStackTrace();
        }
        catch (IllegalAccessException ex)
        {
            ex.printStackTrace();
        }

        // True only when the assignment ran; any reflection failure is printed and gives false.
        return result;
    }
}
