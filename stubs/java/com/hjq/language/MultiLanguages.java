// Stand-in for MultiLanguages (com.hjq.language.MultiLanguages), which no registry here serves:
// sets the app locale on the given context's resources and on the application's resources.
package com.hjq.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public class MultiLanguages {

    /**
     * Applies the locale to the resources of the context (such as the current activity) and of
     * its application, so strings loaded afterwards, also by activities started later, come in
     * that language.
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        applyLocale(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null) {
            applyLocale(app.getResources(), locale);
        }
        return true;
    }

    private static void applyLocale(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocales(new LocaleList(locale));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
