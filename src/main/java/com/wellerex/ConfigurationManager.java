package com.wellerex;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取应用程序的配置文件（相对于当前工作目录）。
 * 文件或配置项不存在时返回null，由调用方使用默认值。
 */
public class ConfigurationManager
{
    /**
     * 应用程序设置所在的文件。
     */
    private static final String APP_SETTINGS_PATH = "bin/properties/app.properties";

    /**
     * 读取配置文件中的一项。
     *
     * @param fileType 配置文件的格式，目前只支持Properties
     * @param path 配置文件路径
     * @param key 配置项名称
     * @return 配置项的值，文件或配置项不存在时为null
     */
    public static String readValue(Class<? extends Properties> fileType, String path, String key)
    {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            settings.load(in);
        } catch (IOException ex) {
            return null;
        }
        return settings.getProperty(key);
    }

    /**
     * 读取应用程序设置。
     *
     * @param name 设置名称
     * @return 设置的值，未设置时为null
     */
    public static String getAppSettings(String name)
    {
        return readValue(Properties.class, APP_SETTINGS_PATH, name);
    }
}
