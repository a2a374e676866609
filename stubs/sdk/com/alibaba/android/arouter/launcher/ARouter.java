// Stand-in for ARouter 1.5.2 (com.alibaba.android.arouter.launcher.ARouter): routes a path to the
// manifest activity that carries @Route with that path.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {

    private static final String TAG = "ARouter";
    // @Route has CLASS retention, so its path is read from the class file, not by reflection.
    private static final String ROUTE_DESCRIPTOR = "Lcom/alibaba/android/arouter/facade/annotation/Route;";

    private static final ARouter instance = new ARouter();

    private Context context;
    private final Map<String, String> routes = new HashMap<>();

    private ARouter() {
    }

    public static void init(Application application) {
        instance.context = application;
        instance.routes.clear();
        try {
            PackageInfo packageInfo = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo.activities == null) {
                return;
            }
            for (ActivityInfo activityInfo : packageInfo.activities) {
                String path = readRoutePath(application.getClassLoader(), activityInfo.name);
                if (path != null) {
                    instance.routes.put(path, activityInfo.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "package not found", e);
        }
    }

    public static ARouter getInstance() {
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(context, path, routes.get(path));
    }

    /**
     * Returns the path of the class's @Route, or null if the class file carries none.
     */
    private static String readRoutePath(ClassLoader classLoader, String className) {
        InputStream stream = classLoader.getResourceAsStream(className.replace('.', '/') + ".class");
        if (stream == null) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(stream)) {
            in.skipBytes(8); // magic, minor and major version
            String[] utf8 = readConstantPool(in);
            in.skipBytes(6); // access flags, this class, super class
            in.skipBytes(2 * in.readUnsignedShort()); // interfaces
            skipMembers(in); // fields
            skipMembers(in); // methods
            int attributeCount = in.readUnsignedShort();
            for (int i = 0; i < attributeCount; i++) {
                String attributeName = utf8[in.readUnsignedShort()];
                int length = in.readInt();
                if (!"RuntimeInvisibleAnnotations".equals(attributeName)
                        && !"RuntimeVisibleAnnotations".equals(attributeName)) {
                    in.skipBytes(length);
                    continue;
                }
                int annotationCount = in.readUnsignedShort();
                for (int j = 0; j < annotationCount; j++) {
                    boolean isRoute = ROUTE_DESCRIPTOR.equals(utf8[in.readUnsignedShort()]);
                    int pairCount = in.readUnsignedShort();
                    for (int k = 0; k < pairCount; k++) {
                        String elementName = utf8[in.readUnsignedShort()];
                        if (isRoute && "path".equals(elementName)) {
                            in.skipBytes(1); // tag 's'
                            return utf8[in.readUnsignedShort()];
                        }
                        skipElementValue(in);
                    }
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + className, e);
        }
        return null;
    }

    /**
     * Reads the constant pool and keeps its UTF-8 entries by index.
     */
    private static String[] readConstantPool(DataInputStream in) throws IOException {
        int count = in.readUnsignedShort();
        String[] utf8 = new String[count];
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1:
                    utf8[i] = in.readUTF();
                    break;
                case 5: // long
                case 6: // double
                    in.skipBytes(8);
                    i++;
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    in.skipBytes(4);
                    break;
                case 15:
                    in.skipBytes(3);
                    break;
                default: // 7, 8, 16, 19, 20
                    in.skipBytes(2);
                    break;
            }
        }
        return utf8;
    }

    private static void skipMembers(DataInputStream in) throws IOException {
        int count = in.readUnsignedShort();
        for (int i = 0; i < count; i++) {
            in.skipBytes(6); // access flags, name, descriptor
            int attributeCount = in.readUnsignedShort();
            for (int j = 0; j < attributeCount; j++) {
                in.skipBytes(2);
                in.skipBytes(in.readInt());
            }
        }
    }

    private static void skipElementValue(DataInputStream in) throws IOException {
        int tag = in.readUnsignedByte();
        if (tag == 'e') {
            in.skipBytes(4);
        } else if (tag == '@') {
            in.skipBytes(2);
            int pairCount = in.readUnsignedShort();
            for (int i = 0; i < pairCount; i++) {
                in.skipBytes(2);
                skipElementValue(in);
            }
        } else if (tag == '[') {
            int valueCount = in.readUnsignedShort();
            for (int i = 0; i < valueCount; i++) {
                skipElementValue(in);
            }
        } else {
            in.skipBytes(2);
        }
    }
}
