/*
 * Loads typefaces synchronously for lists of font entries. A key built from the entries and a
 * weight indexes a 16-entry LRU cache. getFontSync checks the cache, queries the provider, turns
 * the query status and per-font codes into a result code, and on success builds, caches and
 * returns a typeface. A single-thread executor, a lock and a request map are also created once in
 * the static initializer.
 */
package app.fonts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import androidx.collection.LruCache;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final androidx.collection.SimpleArrayMap requestCache;
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);

    /**
     * Joins identifier-weight pairs with semicolons; entries a and b at weight 400 give
     * "a-400;b-400".
     */
    public static String buildIdentifier(List<FontEntry> entries, int weight) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < entries.size(); i++) {
            stringBuilder.append(entries.get(i).identifier);
            stringBuilder.append("-");
            stringBuilder.append(weight);
            if (i < entries.size() - 1) {
                stringBuilder.append(";");
            }
        }
        return stringBuilder.toString();
    }

    public static LoadResult getFontSync(String identifier, Context context, List<FontEntry> entries, int strategy) {
        Trace.beginSection(nz.k.N("getFontSync"));
        try {
            LruCache<String, Typeface> cache = typefaceCache;
            // A cached typeface is returned without querying the provider.
            Typeface typeface = (Typeface) cache.get(identifier);
            if (typeface != null) {
				return new LoadResult(typeface);
			}
            MacEngine result;
            try {
                result = FontProvider.queryFonts(context, entries);
            } catch (PackageManager.NameNotFoundException e) {
				return new LoadResult(-1);
			}
            List state = (List) result.state;
            int size = result.size;
            int i;
            // A size of 0 means the query ran and the fonts decide the code, with a null or empty
            // first list giving 1. A size of 1 gives -2, and any other size gives -3.
            if (size == 0) {
                FontInfo[] fonts = (FontInfo[]) state.get(0);
                if (fonts == null || fonts.length == 0) {
                    i = 1;
                } else {
                    // The first non-zero font code decides the result; negative codes become -3
                    i = 0;
                    for (FontInfo font : fonts) {
                        int code = font.code;
                        if (code != 0) {
                            if (code < 0) {
                                i = -3;
                            } else {
                                i = code;
                            }
                            break;
                        }
                    }
                }
            } else if (size == 1) {
                i = -2;
            } else {
                i = -3;
            }
            // Any non-zero code is returned without creating a typeface.
            if (i != 0) {
				return new LoadResult(i);
			}
            Typeface createFromFontInfo;
            // With at most one result list, or below API 29, only the first list's fonts are used.
            // Otherwise all lists go to the fallback path.
            if (state.size() <= 1 || Build.VERSION.SDK_INT < 29) {
                FontInfo[] bestFont = (FontInfo[]) state.get(0);
                kd.a_2 impl = u4.e_2.a;
                Trace.beginSection(nz.k.N("TypefaceCompat.createFromFontInfo"));
                try {
                    createFromFontInfo = u4.e_2.a.l(context, bestFont, strategy);
                } finally {
					Trace.endSection();
				}
            } else {
                kd.a_2 impl = u4.e_2.a;
                Trace.beginSection(nz.k.N("TypefaceCompat.createFromFontInfoWithFallback"));
                try {
                    createFromFontInfo = u4.e_2.a.m(context, state, strategy);
                } finally {
					Trace.endSection();
				}
            }
            // Only a non-null typeface is cached. A failed creation returns -3 and leaves the
            // cache unchanged, so a later call tries again.
            if (createFromFontInfo != null) {
                cache.put(identifier, createFromFontInfo);
                return new LoadResult(createFromFontInfo);
            }
            return new LoadResult(-3);
        } finally {
			// Closes the getFontSync section on every return, including the early cache and error
			// returns.
			Trace.endSection();
		}
    }

    static {
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(0);
        // Zero core threads, a maximum of one and an unbounded deque make tasks run one at a time.
        // Because core timeout is allowed, the worker ends after 10 s idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), priorityThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        requestCache = new androidx.collection.SimpleArrayMap(0);
    }
}
