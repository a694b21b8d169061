package edu.valtarix.util;

import edu.valtarix.global.Debug;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides the internationalized strings in the application resource files.
 */
public class I18nResource
{
    /**
     * The default resource bundle name.
     */
    public static final String DEFAULT_BUNDLE_NAME = "witrix_app_strings";
    /**
     * Base name for every getString and getStringArray lookup, shared by the whole process;
     * changing it affects all later lookups.
     */
    static String resourcePath = DEFAULT_BUNDLE_NAME;

    /**
     * Gets the resource path prefix.
     * @return The resource path prefix.
     */
    public static String getResourcePath ()
    {
        return resourcePath;
    }

    /**
     * Sets the resource path prefix.
     * @param path The resource path prefix.
     */
    public static void setResourcePath (String path)
    {
        Debug.check(path);
        resourcePath = path;
    }

    /**
     * Tests whether an input resource bundle exists.
     * @param name The resource bundle name
     * @param locale The specific locale of the resource bundle
     * @return True if the input resource bundle exists.
     */
    public static boolean existsBundle (String name, Locale locale)
    {
        try {
            // A null locale uses the one-argument lookup, which resolves against the JVM default
            // locale.
            ResourceBundle rb = (locale == null) ?
                ResourceBundle.getBundle(name) :
                ResourceBundle.getBundle(name, locale);
            if (rb != null) return true;
            else return false;
        }
        catch (Exception e) {
            // Any failure, including a missing bundle, is reported as false instead of being
            // thrown.
            return false;
        }
    }

    /**
     * Gets a default resource bundle based on the input resource bundle name.
     * @param name The resource bundle name.
     * @return The default resource bundle that maches the input name.
     */
    public static ResourceBundle getDefaultBundle (String name)
    {
        try {
            return ResourceBundle.getBundle(name);
        }
        catch (Exception e) {
            Debug.trace(e);
            Debug.trace(new StringBuffer("util.CAN_no_bundle::").append(name).toString());
            // Callers must handle null when no bundle can be loaded.
            return null;
        }
    }

    /**
     * Gets a matched resource bundle by the input name and locale.
     * @param name The bundle name.
     * @param locale The specified locale.
     * @return The matched resource bundle.
     */
    public static ResourceBundle getResourceBundle (String name, Locale locale)
    {
        // A null locale is replaced by the JVM default so the two-argument lookup always receives
        // one.
        if (locale == null) locale = Locale.getDefault();
        try{
            return ResourceBundle.getBundle(name, locale);
        }
        catch (Exception e) {
            // Falls back to the lookup without a locale, which returns null after logging if that
            // also fails.
            return getDefaultBundle(name);
        }
    }

    /**
     * Gets a localized string from the default resource bundle by the specified key.
     * @param key The key.
     * @return The localized string.
     */
    public static String getString (String key)
    {
        // With a null default, a missing bundle or key yields null.
        return getString(key, null, null);
    }

    /**
     * Gets a formatted string from the default resource bundle by the specified parameters.
     * @param key The key.
     * @param args The arguments array.
     * @return A formatted string.
     */
    public static String format (String key, Object[] args)
    {
        // The key itself is the default, so a missing entry yields the key text, formatted with
        // the arguments.
        return format(key, args, key, null);
    }

    /**
     * Gets a formatted string from the default resource bundle by the specified
     * parameters.
     * @param key The key.
     * @param args The arguments.
     * @param defaultValue The default result.
     * @param locale The local.
     * @return A formatted string.
     */
    public static String format (String key, Object[] args,
        String defaultValue, Locale locale)
    {
        String s = getString(key, defaultValue, locale);
        // Without arguments the text skips MessageFormat, so quoting is not applied: "It''s" comes
        // back unchanged here but as "It's" when arguments are given.
        if (s == null || args == null || args.length <= 0) return s;
        return MessageFormat.format(s, args);
    }

    /**
     * Gets a localized string from the default resource bundle by the specified key.
     * @param key The key.
     * @param defaultValue The default string when the key does not exist.
     * @param locale The target locale.
     */
    public static String getString (String key, String defaultValue, Locale locale)
    {
    	ResourceBundle rb = getResourceBundle(resourcePath, locale);
        if (rb == null) return defaultValue;
        try {
            return rb.getString(key);
        }
        catch (MissingResourceException e) {
            // A missing key is logged as an error, then the caller's default is returned.
            Debug.traceErr(new StringBuffer("util.CAN_err_i18n_no_string::").append(key).toString());
            return defaultValue;
        }
    }

    /**
     * Gets a string array.
     * @param key The resource key.
     * @return The string array.
     */
    public static List getStringArray (String key)
    {
        return getStringArray(key, null, null);
    }

    /**
     * Gets a string array from the default resource bundle by the specified key.
     * @param key The resource key.
     * @param defaultValue The default value.
     * @param locale The target locale.
     * @return The string array.
     */
    public static List getStringArray (String key, List defaultValue, Locale locale)
    {
    	ResourceBundle rb = getResourceBundle(resourcePath, locale);
        if (rb == null) return defaultValue;
        // A key that is absent throws MissingResourceException from here rather than returning the
        // default, unlike getString.
        String[] s = rb.getStringArray(key);
        if (s == null) return defaultValue;
        // The list is fixed-size and backed by the array, so add or remove throws.
        return Arrays.asList(s);
    }
}
