/*
 * Deep-copies an object by writing it with Java serialization into a byte buffer and reading a
 * fresh object graph back from that buffer.
 */
package com.wellerex.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 通过Java序列化对对象进行深拷贝。
 */
public class ObjectCloner {
    private ObjectCloner() {
    }

    /**
     * 克隆对象：先序列化，再反序列化出一个新的对象图。
     *
     * @param obj 要克隆的对象，必须可序列化
     * @return 对象的深拷贝
     */
    public static Object clone(Object obj) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Closing the stream here flushes it, so the buffer holds the whole object before
            // toByteArray reads it.
            try (ObjectOutputStream out = new ObjectOutputStream(buffer)) {
                out.writeObject(obj);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(buffer.toByteArray()))) {
                return in.readObject();
            }
        } catch (IOException | ClassNotFoundException ex) {
            // A non-serializable object anywhere in the graph fails as an IOException and comes
            // out wrapped here.
            throw new KeerRuntimeException("对象克隆失败", ex);
        }
    }
}
