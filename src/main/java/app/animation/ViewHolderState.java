/*
 * Bundles several unrelated roles into one class, chosen by the kind code and two untyped slots,
 * first and second, which each method casts to the types its role needs. Holder tracking (kind 6)
 * keeps pooled FlagsInfo records in the k_2 in first: setPostInfo creates them, popInfoFlags
 * drains them and removeHolder drops them. Kind 8 acts as a value pair for equals, hashCode and
 * toString. applyInsets hands copied padding to a listener for kind 5 and merges child insets for
 * other kinds. The remaining methods build spans, provide a ComponentFactory, bind a layout, load
 * and cache compositions, and post results to an executor, each working only when first and second
 * were set by the matching constructor.
 */
package app.animation;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.h_2;
import androidx.collection.i;
import androidx.collection.k_2;
import androidx.recyclerview.widget.o_2;
import androidx.viewpager.widget.ViewPager;

import dialogs.DialogHelper;

import app.di.ViewIds;
import app.util.time.ValuePair;

import jobs.IndexRunnable;

import components.ComponentFactory;
import components.ComponentSpec;
import components.ModuleSpec;

import logging.Logger2;

import providers.Provider;

import com.ixmeza.fantasy.views.MyCustomTextView;

import spans.SpanFlags;
import spans.SpanWrapper;
import spans.SpannableWrapper;
import spans.ValueProvider;

import tasks.ValueRunnable;

import callbacks.Callback;

import padding.InsetsHolder;
import padding.InsetsListener;

import recycler.FlagsInfo;
import recycler.PostLayoutInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import geometry.Insets2;

import results.ExecutionResult;

import compositions.Composition;
import compositions.CompositionLoader;

import listeners.SpanListener;

import insets.InsetsApplier;
import insets.InsetsBuilder;
import insets.InsetsBuilderApi30;
import androidx.core.view.ViewCompat;
import insets.WindowInsetsState;

import androidx.viewbinding.ViewBinding;

/**
 * Calling a method meant for another role can fail with ClassCastException, because the slots hold
 * whatever that role's constructor stored.
 */
public final class ViewHolderState implements Provider, ValueProvider, InsetsApplier, ViewBinding {

    /**
     * Fixed at construction: 4 comes from the single-argument constructors, 6 and 8 from the int
     * constructor, 9 from bind, 10 from the ViewPager constructor, and any other value from the
     * int or three-argument constructors.
     */
    public final int kind;
    public Object first;
    public Object second;

    @Override
    public Object getResult() {
        // This is null until handleSpan has run once without skipping.
        return (SpannableWrapper) first;
    }

    @Override
    public boolean handleSpan(CharSequence text, int start, int end, SpanFlags spanFlags) {
        // When flag bit 4 is set, the span is skipped but still reported as handled; for example,
        // flags 6 gives 6 & 4 = 4.
        if ((spanFlags.flags & 4) > 0) return true;
        // The wrapper is created lazily on the first handled span and then reused, so text passed
        // on later calls is not wrapped again. A Spannable is passed in as it is; other text is
        // put into a SpannableString.
        if (null == (SpannableWrapper) first)
            first = new SpannableWrapper(text instanceof Spannable ? (Spannable) text : new SpannableString(text));

        ((SpanListener) second).getClass();
        // The getClass call above throws NullPointerException when second is null, before any span
        // is set.
        SpanWrapper wrap = new SpanWrapper(spanFlags);
        // 33 = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ((SpannableWrapper) first).setSpan(wrap, start, end, 33);
        return true;
    }

    /**
     * flags must be exactly 4 (pre) or 8 (post). The method returns null when the holder has no
     * record or the record lacks that bit.
     */
    public PostLayoutInfo popInfoFlags(o_2 vh, int flags) {
        FlagsInfo info = (FlagsInfo) ((k_2) first).get(vh);
        if (info == null || (info.flags & flags) == 0) return null;
        // The compound assignment writes the cleared bits back into the record and keeps them for
        // the check below; for example, record flags 12 popped with 4 leave 8.
        int remainingFlags = info.flags &= ~flags;
        PostLayoutInfo ret;
        switch (flags) {
            case 4:
                ret = info.preInfo;
                break;
            case 8:
                ret = info.postInfo;
                break;
            default:
                throw new IllegalArgumentException("Must provide flag PRE or POST");
        }
        // 0x0c is 4 | 8. Once neither pre nor post info remains, the record is removed and pooled.
        // Bit 1 alone does not keep it, so remaining flags 1 give 1 & 12 = 0 and the record is
        // removed.
        if ((remainingFlags & 0x0000000c) == 0) {
            ((k_2) (first)).removeAt(((k_2)(first)).indexOfKey(vh));
            // Fields are reset before release so a pooled record brings no old infos to its next
            // user.
            info.flags = 0;
            info.preInfo = null;
            info.postInfo = null;
            FlagsInfo.pool.release(info);
        }
        // ret was read before the reset, so the caller still gets the info even when the record
        // was recycled.
        return ret;
    }

    /**
     * Only bit 1 is cleared, and the record stays even if no bits are left.
     */
    public void clearPreLayoutFlag(o_2 vh) {
        FlagsInfo record = (FlagsInfo) ((k_2) first).get(vh);
        if (record == null) return;
        record.flags &= ~1;
    }

    /**
     * Reuses the holder's record or takes one from the pool. The post info is overwritten, and bit
     * 8 lets a later popInfoFlags(vh, 8) return it.
     */
    public void setPostInfo(o_2 vh, PostLayoutInfo info) {
        FlagsInfo record = (FlagsInfo) ((k_2) first).get(vh);
        if (record == null) {
            record = FlagsInfo.obtain();
            ((k_2) first).put(vh, record);
        }
        record.postInfo = info;
        record.flags |= 8;
    }

    public void removeHolder(o_2 vh) {
        // 从后往前遍历
        for (int index = ((h_2) second).g() - 1; index >= 0; index--) {
            if (vh == ((h_2) second).h(index)) {
                if (((h_2) second).k[index] != i.a) {
                    ((h_2) second).k[index] = i.a;
                    ((h_2) second).e = true;
                }
                break;
            }
        }
        // remove returns the record so it can be reset and pooled. A holder with no record is a
        // no-op here.
        FlagsInfo info = (FlagsInfo) ((k_2) first).remove(vh);
        if (info != null) {
            info.flags = 0;
            info.preInfo = null;
            info.postInfo = null;
            FlagsInfo.pool.release(info);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            // For example, a pair of "a" and null prints as "Pair{a null}".
            case 8: return "Pair" + "{" + first + " " + second + "}";
            default: return super.toString();
        }
    }

    @Override
    public int hashCode() {
        switch (kind) {
            case 8: {
                // The local named second holds this.first at first and is then reused for
                // this.second.
                Object second = this.first;
                int a = second == null ? 0 : second.hashCode();
                second = this.second;
                // Null counts as 0 and the two hashes are XORed; for example, 5 and 3 give 6, and
                // two equal elements give 0.
                return a ^ (second == null ? 0 : second.hashCode());
            }
            default: return super.hashCode();
        }
    }

    @Override
    public boolean equals(Object o) {
        switch (kind) {
            case 8: {
                // Elements compare with equals, and a null matches only null. A ValuePair or
                // another kind-8 instance can be equal; anything else cannot.
                if (o instanceof ValuePair) {
                    ValuePair p = (ValuePair) o;
                    return (p.first == (first) || p.first != null && p.first.equals(first))
                            &&
                            (p.second == (second) || p.second != null && p.second.equals(second));
                }
                if (o instanceof ViewHolderState && ((ViewHolderState) o).kind == 8) {
                    ViewHolderState p = (ViewHolderState) o;
                    return (p.first == (first) || p.first != null && p.first.equals(first))
                            &&
                            (p.second == (second) || p.second != null && p.second.equals(second));
                }
                return false;
            }
            default: return super.equals(o);
        }
    }


    @Override
    public WindowInsetsState applyInsets(View v, WindowInsetsState compat) {
        switch (kind) {
            case 5: {
                // The stored padding in second is copied into a fresh holder before the listener
                // in first gets it, so the listener never touches the stored values.
                final InsetsHolder paddingState = new InsetsHolder();
                paddingState.left = ((InsetsHolder) second).left;
                paddingState.top = ((InsetsHolder) second).top;
                paddingState.right = ((InsetsHolder) second).right;
                paddingState.bottom = ((InsetsHolder) second).bottom;
                return ((InsetsListener) first).handleInsets(v, compat, paddingState);
            }
            default:  {
                // The default branch needs second to be a ViewPager, which only the ViewPager
                // constructor sets. The view applies the insets itself first, and consumed insets
                // go back unchanged.
                final WindowInsetsState ret = ViewCompat.onApplyWindowInsets(v, compat);
                if (ret.impl.isConsumed()) {
                    // 已消费则直接返回
                    return ret;
                }
                ((Rect) first).left = ret.getLeft();
                ((Rect) first).top = ret.getTop();
                ((Rect) first).right = ret.getRight();
                ((Rect) first).bottom = ret.getBottom();

                // Each child gets the same ret, not the previous child's result, and the rect
                // keeps the smallest value per side. For example, left 40 with children returning
                // 40 and 0 ends at 0.
                for (int i = 0, count = ((ViewPager) second).getChildCount(); i < count; i++) {
                    final WindowInsetsState c = ViewCompat.dispatchApplyWindowInsets(((ViewPager) second).getChildAt(i), ret);
                    ((Rect) first).left = Math.min(c.getLeft(), ((Rect) first).left);
                    ((Rect) first).top = Math.min(c.getTop(), ((Rect) first).top);
                    ((Rect) first).right = Math.min(c.getRight(), ((Rect) first).right);
                    ((Rect) first).bottom = Math.min(c.getBottom(), ((Rect) first).bottom);
                }
                final int left = ((Rect) first).left;
                final int top = ((Rect) first).top;
                final int right = ((Rect) first).right;
                final int bottom = ((Rect) first).bottom;
                // Both builders start from ret and then replace its insets with the per-side
                // minimums.
                InsetsBuilder res = (Build.VERSION.SDK_INT >= 30)
                        ? new InsetsBuilderApi30(ret)
                        : new InsetsBuilder(ret);
                res.setInsets(Insets2.of(left, top, right, bottom));
                return res.build();
            }
        }
    }

    public ViewHolderState(int type) {
        kind = type;
        // Type 6 sets up the tracking storage, 8 leaves both slots null for the pair role, and
        // every other type gets two Rects.
        switch (type) {
            case 6: {
                first = new k_2();
                second = new h_2();
                break;
            }
            case 8:
                break;
            default:
                first = new Rect();
                second = new Rect();
                break;
        }
    }

    @Override
    public final Object get() {
        // The context comes from the module in first, and the ComponentSpec from the provider in
        // second. A null context throws instead of returning.
        Context context = ((ModuleSpec) (Provider) this.first).source.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a " +
                    "non-@Nullable @Provides method");
        } else {
            return new ComponentFactory(context, (ComponentSpec) ((Provider) this.second).get());
        }
    }

    public ViewHolderState(Object first) {
        kind = 4;
        this.first = first;
        second = null;
    }

    /**
     * A Callback argument picks this overload over the Object one because it is more specific, so
     * the callback goes into second.
     */
    public ViewHolderState(Callback photoViewCallback) {
        kind = 4;
        first = null;
        this.second = photoViewCallback;
    }


    public static ViewHolderState bind( View rootView) {
        // i is set to each id before its lookup, so when a lookup returns null, i still names the
        // missing view for the exception below.
        int i = ViewIds.imgLogo;
        final AppCompatImageView imgLogo = (AppCompatImageView)DialogHelper.findChildView(i, rootView);
        if (imgLogo != null) {
            i = ViewIds.toolbar;
            final Toolbar toolbar = (Toolbar)DialogHelper.findChildView(i, rootView);
            if (toolbar != null) {
                final FrameLayout rootView1 = (FrameLayout)rootView;
                i = ViewIds.txtPoll;
                final MyCustomTextView txtPoll = (MyCustomTextView)DialogHelper.findChildView(i, rootView);
                if (txtPoll != null) {
                    i = ViewIds.txtTitle;
                    final MyCustomTextView txtTitle = (MyCustomTextView)DialogHelper.findChildView(i, rootView);
                    if (txtTitle != null) {
                        // Only the root and txtPoll are kept, as first and second of a kind-9
                        // instance. imgLogo, toolbar and txtTitle are only checked for presence.
                        return new ViewHolderState(rootView1,txtPoll, 9);
                    }
                }
            }
        }

        final String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * A ViewPager argument picks this overload over the Object one, so the pager goes into second
     * and first gets the Rect that applyInsets fills.
     */
    public ViewHolderState(ViewPager vp) {
        kind = 10;
        second = vp;
        first = new Rect();
    }

    public ViewHolderState(Object fm, Object ft,int flag) {
        kind = flag;
        first = fm;
        second = ft;
    }

    @Override
    public View getRoot() {
        // Works only for instances from bind, whose first slot is the root FrameLayout.
        return (FrameLayout) first;
    }

    public Composition loadComposition(Context context, String url, InputStream result, String contentType, String cacheKey) throws IOException {
        // A missing content type falls back to JSON handling.
        if (contentType == null) {
            contentType = "application/json";
        }
        // "application/x-zip-compressed" also contains "application/x-zip", so isZip already
        // covers it.
        boolean isZip = contentType.contains("application/zip") || contentType.contains("application/x-zip");
        boolean isCompressed = contentType.contains("application/x-zip-compressed");
        boolean isGzip = contentType.contains("application/gzip") || contentType.contains("application/x-gzip");
        final CacheFormat extension;
        File cacheFile = null;
        Composition composition;
        // The content type is checked first, then the URL path with its query dropped. For
        // example, "a/b.lottie?v=2" splits to "a/b.lottie" and is read as zip.
        if (isZip || isCompressed || url.split("\\?")[0].endsWith(".lottie")) {
            Logger2.trace();
            extension = CacheFormat.ZIP;
            // With a cache key and a cache, the body is first written to a temp file and parsed
            // from that file with the url as key. Otherwise it is parsed straight from the stream
            // with a null key.
            if (cacheKey != null && ((AnimationCache) first) != null) {
                cacheFile = ((AnimationCache) first).writeTempFile(url, result, extension);
                composition = CompositionLoader.fromZip(context, new ZipInputStream(new FileInputStream(cacheFile)), url);
            } else {
                composition = CompositionLoader.fromZip(context, new ZipInputStream(result), null);
            }
        } else if (isGzip || url.split("\\?")[0].endsWith(".tgs")) {
            Logger2.trace();
            extension = CacheFormat.GZIP;
            if (cacheKey != null && ((AnimationCache) first) != null) {
                cacheFile = ((AnimationCache) first).writeTempFile(url, result, extension);
                composition = CompositionLoader.fromStream(new GZIPInputStream(new FileInputStream(cacheFile)), url);
            } else {
                composition = CompositionLoader.fromStream(new GZIPInputStream(result), null);
            }
        } else { // Assume json
            Logger2.trace();
            extension = CacheFormat.JSON;
            if (cacheKey != null && ((AnimationCache) first) != null) {
                cacheFile = ((AnimationCache) first).writeTempFile(url, result, extension);
                composition = CompositionLoader.fromStream(new FileInputStream(cacheFile.getAbsolutePath()), url);
            } else {
                composition = CompositionLoader.fromStream(result, null);
            }
        }

        // The temp file is renamed only after a parse that produced a value, so a failed parse
        // never ends up under the final name.
        if (cacheKey != null && composition.value != null && ((AnimationCache) first) != null) {
            final String fileName = AnimationCache.cacheFileName(url,extension,true);
            final File file = new File(((AnimationCache) first).cacheDir(), fileName);
            // The final path is the temp path with ".temp" removed.
            final String renamePath = file.getAbsolutePath().replace(".temp", "");
            final File renamedCacheFile = new File(renamePath);
            final boolean renamed = file.renameTo(renamedCacheFile);
            renamedCacheFile.toString();
            Logger2.trace();
            // A failed rename only logs a warning; the parsed composition is still returned.
            if (!renamed) {
                String message = "Unable to rename cache file " + file.getAbsolutePath() + " to " + renamedCacheFile.getAbsolutePath() + ".";
                Logger2.warn(message);
            }
        }
        return composition;
    }

    public void postResult(ExecutionResult item) {
        // A code of 0 posts the result value, and any other code posts the code itself. Both go to
        // the Executor in second together with the AnimationCache in first.
        if (item.code == 0) {
            ((Executor) second).execute(new ValueRunnable((AnimationCache) first, item.value, 13));
        } else {
            ((Executor) second).execute(new IndexRunnable(item.code, 5, (AnimationCache) first));
        }
    }
}
