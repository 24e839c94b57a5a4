/*
 * Turns an EditText into a rich-text editor. Its Editable holds paragraph-wide block spans
 * (bullet, headline, quote), link spans and object spans for pictures, dividers and product or app
 * cards. A TextWatcher records state in beforeTextChanged: the old length, whether a newline is
 * being deleted, and whether the cursor sits after or on an object span. afterTextChanged then
 * uses that state to put typed text on its own line next to objects, split a block span when Enter
 * is pressed, or repair spans after a deletion. Style buttons kept in a map by type are toggled by
 * clicks and repainted on every selection change. Backspace goes through a wrapping
 * InputConnection so an object is deleted whole. getContentBlockList cuts the text at newlines
 * into RichEditorBlock entries, and appendBlock and the insert methods rebuild spans from such
 * entries.
 */
package com.dorlenia.edit.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.Editable;
import android.text.ParcelableSpan;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.blankj.utilcode.util.GsonUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.edit.R;
import com.dorlenia.edit.bean.entity.RichEditorBlock;
import com.dorlenia.edit.span.FontBulletSpan;
import com.dorlenia.edit.span.FontHeadlineSpan;
import com.dorlenia.edit.span.FontQuoteSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dorlenia.edit.richtext.BlockImageSpanVm;
import com.dorlenia.edit.richtext.BlockSpan;
import com.dorlenia.edit.richtext.DividerViewModel;
import com.dorlenia.edit.richtext.ImageViewModel;
import com.dorlenia.edit.richtext.InlineSpan;
import com.dorlenia.edit.richtext.InlineSpanVm;
import com.dorlenia.edit.richtext.LinkLabelModel;
import com.dorlenia.edit.richtext.LinkSpan;
import com.dorlenia.edit.richtext.LinkInfo;
import com.dorlenia.common.callback.ResultCallback;
import com.dorlenia.edit.callback.SpanInsertCallback;
import com.dorlenia.edit.richtext.ObjectSpan;
import com.dorlenia.edit.richtext.ProductViewModel;
import com.dorlenia.edit.richtext.SpanModel;

import com.dorlenia.edit.richtext.BackspaceInputConnection;

import com.dorlenia.edit.richtext.LinkClickMovementMethod;
import com.dorlenia.edit.richtext.StyleButton;

import com.norberex.basecore.util.LogUtils;

import com.norberex.basecore.util.ResUtils;

import com.dorlenia.edit.richtext.ObjectClickListener;
import com.dorlenia.edit.richtext.ObjectSpanMovementMethod;

import skin.support.widget.SkinCompatEditText;

/**
 * 编辑器
 */
public class WorkEditText extends SkinCompatEditText implements BackspaceInputConnection.BackspaceListener {
    /**
     * Set in init from the constructor's context. buildImageBitmap inflates its layout through it,
     * and insertImageAtCursor shows its toast on it.
     */
    public Activity activity;
    /**
     * 输入字符串的长度
     */
    public int lastTextLength = 0;

    /**
     * The text as afterTextChanged last left it. The newline branch compares against it so the
     * span split and onNewLine run once for a given content.
     */
    public String lastText = "";

    /**
     * 最大的商品数量，默认无限制
     */
    public int maxProductNum = Integer.MAX_VALUE;
    /**
     * 当前商品数量
     */
    public int productCount;
    /**
     * Receives onTextEdited from every onTextChanged, including the widget's own inserts, and
     * onNewLine after a typed newline has had its spans fixed.
     */
    public InputListener inputListener;
    /**
     * Built once in init with no target. onCreateInputConnection gives it the framework connection
     * each time the keyboard asks for one, and this widget is its backspace listener.
     */
    public BackspaceInputConnection backspaceConnection;
    /**
     * Assigned in init to onSelectionMoved. onSelectionChanged forwards only the selection end to
     * it.
     */
    public SelectionListener selectionListener;
    /**
     * Keyed by the button's type string, for example "block_bullet". toggleStyle looks a button up
     * by that key, and refreshStyleButtons paints every button in it.
     */
    public Map<String, StyleButton> styleButtons = new HashMap<>();

    /**
     * 删除的是换行符，需要修复区块样式
     */
    public boolean blockStartPending;
    /**
     * 光标前是对象Span时记录的光标位置，否则为-1
     */
    public int spanStartPos = -1;

    /**
     * 光标放在图片上，本地控制的
     */
    public boolean cursorOnImage;

    /**
     * Static, so every instance writes the same value. It is refreshed on each onDraw from the
     * measured width minus horizontal padding and 6 px.
     */
    public static int contentWidth;

    /**
     * Raw screen coordinates of the last ACTION_DOWN. dispatchTouchEvent compares them with the
     * ACTION_UP point.
     */
    public float touchDownY;
    public float touchDownX;

    /**
     * Code-built instances have no attributes, so maxProductNum stays Integer.MAX_VALUE.
     */
    public WorkEditText(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Inflated instances read the product_num attribute in init.
     */
    public WorkEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Everything after the null check depends on a non-null activity. The backspace connection
     * must exist before onCreateInputConnection runs, and the watcher and selection listener are
     * wired here once.
     */
    public void init(final Context context, AttributeSet attrs) {
        activity = (Activity) context;
        if (activity == null) {
            LogUtils.d("activity is null");
            return;
        }

        setGravity(Gravity.TOP);
        addTextChangedListener(textWatcher);
        backspaceConnection = new BackspaceInputConnection(null, true);
        backspaceConnection.setBackspaceListener(this);
        // Routes every selection change to onSelectionMoved, which re-creates block spans ending
        // at the cursor and repaints the style buttons.
        setOnSelectionChangedListener(this::onSelectionMoved);
        if (attrs != null) {
            // The TypedArray is recycled right after reading. If the attribute is absent, the
            // limit stays unlimited.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WorkEditText);
            maxProductNum = a.getInteger(R.styleable.WorkEditText_product_num, Integer.MAX_VALUE);
            a.recycle();
        }

    }

    /**
     * Shared by all three callbacks. beforeTextChanged stores lastTextLength, blockStartPending,
     * spanStartPos and cursorOnImage, and afterTextChanged acts on them. Text inserted inside
     * afterTextChanged runs the whole watcher again.
     */
    public final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Length before the edit. afterTextChanged treats a shorter result as a deletion.
            lastTextLength = s.length();
            // An insert at the very end returns here, so the other fields below are not updated
            // for that edit. They keep the values the previous call left.
            if (start >= s.length()) {
                return;
            }
            //删除的是换行符时，需要修复区块样式
            blockStartPending = (after == 0 && s.length() > 0 && s.charAt(start) == '\n');

            Spanned content = getText();
            if (content == null) {
                return;
            }
            // This is the selection before the edit, so both checks below describe where the
            // cursor stood when the user typed.
            int selectionStart = getSelectionStart();
            if (selectionStart == 0) {
                spanStartPos = -1;
            } else {
                //光标前是否为对象Span
                if (content.getSpans(selectionStart - 1, selectionStart, ObjectSpan.class).length > 0) {
                    // The cursor directly follows an object span; afterTextChanged later inserts a
                    // newline at this offset.
                    spanStartPos = selectionStart;
                } else {
                    spanStartPos = -1;
                }
            }
            // The character at the cursor belongs to an object span, so the cursor stands in front
            // of an object.
            ObjectSpan[] objectSpans = content.getSpans(selectionStart, selectionStart + 1, ObjectSpan.class);
            cursorOnImage = objectSpans.length > 0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs for every change, including deletions and the newlines this watcher inserts
            // itself.
            if (inputListener != null) {
                inputListener.onTextEdited();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            //文字减少时，清理空的Span
            if (s.toString().length() < lastTextLength) {
                clearEmptySpans();
                lastText = s.toString();
                return;
            }

            int cursorPos = getSelectionStart();
            String content = s.toString();
            //光标前是对象Span，在其后插入换行
            if (spanStartPos != -1) {
                if (cursorPos > 0 && content.charAt(cursorPos - 1) != '\n') {
                    s.insert(spanStartPos, "\n");
                }
            }

            //光标点击在图片上，默认插入换行
            if (cursorOnImage) {
                // Example: the cursor is at 3 of "abc[IMG]" and 'x' is typed. cursorPos is 4 and
                // charAt(3) is 'x', so "\n" goes in at 4 and the image moves down a line.
                // setSelection puts the cursor back in front of that newline.
                if (cursorPos >= 0) {
                    //光标放在开头不需要
                    if (cursorPos > 0 && content.charAt(cursorPos - 1) != '\n') {
                        s.insert(cursorPos, "\n");
                    }
                    setSelection(cursorPos);
                }
            }

            // A newline was just typed before the cursor. lastText is stored first, then the block
            // span is split at the cursor and the listener hears of the new line.
            if (cursorPos > 0) {
                if (content.charAt(cursorPos - 1) == '\n'
                        && !content.equals(lastText)) {
                    lastText = s.toString();
                    fixSpansAroundCursor();
                    if (inputListener != null) {
                        inputListener.onNewLine();
                    }
                }
            }
            lastText = s.toString();
        }

    };

    //样式按钮点击事件
    private void onStyleClicked(String inlineType, View view) {
        if (!isFocused()) {
            return;
        }
        toggleStyle(inlineType);
    }

    /**
     * 测量子View尺寸
     *
     * @param v      子View
     * @param width  控件宽度
     * @param height 控件高度
     */
    public static void measureView(View v, int width, int height) {
        // Lays the view out at the requested box, measures it with an exact width and an at-most
        // height, then lays it out again at the measured size.
        v.layout(0, 0, width, height);
        v.measure(View
                        .MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each call wraps the new framework connection, so backspace reaches onBackspace before
        // normal deletion.
        backspaceConnection.setTarget(super.onCreateInputConnection(outAttrs));
        return backspaceConnection;
    }

    /**
     * Maps the EXIF orientation to 90, 180 or 270 degrees. Any other value, including normal,
     * flips and an unreadable file, gives 0.
     */
    public static int getExifRotation(String imgPath) {
        try {
            ExifInterface exifInterface = new ExifInterface(imgPath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns a rotated copy and recycles the source. If the copy fails for lack of memory, the
     * source comes back unchanged.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmapSrc) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap resizedBitmap = null;
        try {
            resizedBitmap = Bitmap.createBitmap(bitmapSrc, 0, 0, bitmapSrc.getWidth(), bitmapSrc.getHeight(),
                    matrix, true);
        } catch (OutOfMemoryError e) {

        }
        if (resizedBitmap == null) {
            resizedBitmap = bitmapSrc;
        }
        // Bitmap.createBitmap may return the source itself when the matrix does not change it, for
        // example at angle 0, so recycling is limited to a real copy.
        if (bitmapSrc != resizedBitmap) {
            bitmapSrc.recycle();
        }
        return resizedBitmap;
    }

    //获取光标所在区块（行）的起止位置
    private int[] getCursorPosBlockBoundary() {
        // Returns {start, end} of the line holding the cursor, with end before its newline. In
        // "ab\ncd" with the cursor at 4, the back scan stops at the '\n' at 2 giving start 3, and
        // the forward scan reaches the last 'd' giving end 5. With the cursor at 3 of "ab\n", the
        // result is {3, 3}.
        int index = getSelectionStart();
        if (index < 0) {
            index = 0;
        }
        Editable content = getEditableText();
        String text = content.toString();
        int textLength = text.length();
        int[] lineStartEnd = new int[2];
        //找到头部区块
        for (int i = index - 1; i >= 0; i--) {
            // Skips offsets past the text if the selection lies beyond its length.
            if (i >= textLength) {
                continue;
            }
            if (text.charAt(i) == '\n') {
                lineStartEnd[0] = i + 1;
                break;
            } else if (i == 0) {
                lineStartEnd[0] = 0;
                break;
            }

        }
        // Stays at the cursor when the forward loop does not run, as at the very end of the text.
        lineStartEnd[1] = index;
        //找到尾部区块
        for (int j = index; j < textLength; j++) {
            if (j == textLength - 1) {
                if (text.charAt(j) != '\n') {
                    lineStartEnd[1] = j + 1;
                } else {
                    lineStartEnd[1] = j;
                }
                break;
            } else {
                if (text.charAt(j) == '\n') {
                    lineStartEnd[1] = j;
                    break;
                }
            }

        }
        return lineStartEnd;
    }

    /**
     * Renders the bitmap through the edit_base_img layout at exactly requestWidth by
     * requestHeight, so that layout's ImageView decides how the picture is fitted. The result is a
     * new bitmap; the argument is not recycled here.
     */
    public final Bitmap buildImageBitmap(Bitmap bitmap, int requestHeight, int requestWidth) {
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        drawable.setBounds(0, 0, Math.max(intrinsicWidth, 0), Math.max(intrinsicHeight, 0));
        View view = activity.getLayoutInflater().inflate(R.layout.edit_base_img, null);
        ImageView imageView = view.findViewById(R.id.img_base);
        imageView.setImageDrawable(drawable);

        ViewGroup.LayoutParams ivLayoutParams = imageView.getLayoutParams();
        ivLayoutParams.width = requestWidth;
        ivLayoutParams.height = requestHeight;
        measureView(view, requestWidth, requestHeight);
        return drawViewToBitmap(view, requestHeight, requestWidth);
    }

    /**
     * Draws the already laid-out view into a new ARGB_8888 bitmap with a transparent background.
     * Note that height comes before width in the parameters.
     */
    public final Bitmap drawViewToBitmap(View view, int targetHeight, int targetWidth) {
        view.measure(targetWidth, targetHeight);
        view.layout(0, 0, targetWidth, targetHeight);
        Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * These static getters and setters read or write the watcher state of the given instance. Each
     * setter returns the value it just stored.
     */
    public static int getSpanStartPos(WorkEditText workEditText) {
        return workEditText.spanStartPos;
    }

    public static int setSpanStartPos(WorkEditText workEditText, int spanStartPos) {
        workEditText.spanStartPos = spanStartPos;
        return workEditText.spanStartPos;
    }

    public static boolean isCursorOnImage(WorkEditText workEditText) {
        return workEditText.cursorOnImage;
    }

    public static boolean setCursorOnImage(WorkEditText workEditText, boolean status) {
        workEditText.cursorOnImage = status;
        return workEditText.cursorOnImage;
    }

    public static int getLastTextLength(WorkEditText workEditText) {
        return workEditText.lastTextLength;
    }

    public static String getLastText(WorkEditText workEditText) {
        return workEditText.lastText;
    }

    public static String setLastText(WorkEditText workEditText, String text) {
        workEditText.lastText = text;
        return workEditText.lastText;
    }

    public static int setLastTextLength(WorkEditText workEditText, int length) {
        workEditText.lastTextLength = length;
        return workEditText.lastTextLength;
    }

    public static InputListener getInputListener(WorkEditText workEditText) {
        return workEditText.inputListener;
    }

    /**
     * onNewLine follows a typed newline once spans are fixed; onTextEdited follows every text
     * change.
     */
    public interface InputListener {
        void onNewLine();

        void onTextEdited();
    }

    /**
     * Gets only the selection end of each change.
     */
    public interface SelectionListener {
        void onSelectionEnd(int selEnd);
    }

    public static boolean setBlockStartPending(WorkEditText workEditText, boolean status) {
        workEditText.blockStartPending = status;
        return workEditText.blockStartPending;
    }

    /**
     * Runs the span split for the character before the current cursor, as afterTextChanged does
     * after a newline.
     */
    public static void refreshSpans(WorkEditText workEditText) {
        workEditText.fixSpansAroundCursor();
    }

    /**
     * Decodes at half width and half height in RGB_565, two bytes per pixel, then applies the EXIF
     * rotation. A 4000x3000 photo becomes 2000x1500, about 6 MB. If the file cannot be decoded,
     * decodeFile returns null, the rotation throws on it, and the catch leaves null as the result.
     */
    public static Bitmap loadScaledBitmap(String path) {
        int rotate = 0;
        if (!TextUtils.isEmpty(path)) {
            rotate = getExifRotation(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 100 KB scratch buffer handed to the decoder.
        options.inTempStorage = new byte[100 * 1024];
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 2;
        Bitmap resultBitmap = null;
        try {
            resultBitmap = BitmapFactory.decodeFile(path, options);
            if (!TextUtils.isEmpty(path)) {
                resultBitmap = rotateBitmap(rotate, resultBitmap);
            }

        } catch (Exception ex) {

        }
        return resultBitmap;
    }

    /**
     * 当前要插入区块的类型
     *
     * @param blockType 区块样式
     * @return 对应区块
     */
    public final BlockSpan createBlockSpan(Class blockType) {
        // Only the three block classes give a new instance; any other class, LinkSpan included,
        // gives null.
        if (FontHeadlineSpan.class == blockType) {
            return new FontHeadlineSpan();
        }
        if (FontQuoteSpan.class == blockType) {
            return new FontQuoteSpan();
        }
        if (FontBulletSpan.class == blockType) {
            return new FontBulletSpan();
        }
        return null;
    }

    /**
     * The argument is not used. Every block span gets INCLUSIVE_INCLUSIVE, so text typed at either
     * edge of a styled line takes its style.
     */
    public final int getSpanFlags(String inlineType) {
        return Spanned.SPAN_INCLUSIVE_INCLUSIVE;
    }

    /**
     * 解析插入区块内部的 的 样式
     */
    public final List<RichEditorBlock.InlineStyleEntity> collectInlineStyles(int start, int end) {
        // Returns null for a reversed range. Only LinkSpans are recorded, each clipped to [start,
        // end] with offsets relative to start.
        if (start > end) {
            return null;
        }
        List<RichEditorBlock.InlineStyleEntity> InlineStyleEntityList = new ArrayList<>();

        Spanned content = getEditableText();

        for (InlineSpan span : content.getSpans(start, end, InlineSpan.class)) {
            if (span instanceof LinkSpan) {
                InlineStyleEntityList.add(buildInlineStyleEntity(span.getType(), content.getSpanStart(span), content.getSpanEnd(span), start, end,
                        ((LinkSpan) span).getInlineVm().getModel()));
            }
        }
        return InlineStyleEntityList;
    }

    /**
     * Clips the span to the block. Example: a span at 5-12 in a block at 8-20 gives finalStart 8
     * and finalEnd 12, so offset 0 and length 4. A span that only touches the block edge gets
     * length 0.
     */
    public final RichEditorBlock.InlineStyleEntity buildInlineStyleEntity(String inlineType, int spanStart, int spanEnd, int start, int end, SpanModel json) {
        RichEditorBlock.InlineStyleEntity InlineStyleEntity = new RichEditorBlock.InlineStyleEntity();
        InlineStyleEntity.setInlineType(inlineType);
        int finalStart = Math.max(spanStart, start);
        int finalEnd = Math.min(spanEnd, end);

        InlineStyleEntity.setOffset(finalStart - start);
        InlineStyleEntity.setLength(finalEnd - finalStart);
        InlineStyleEntity.setJsonContent(json);
        return InlineStyleEntity;
    }

    /**
     * Rebuilds the label model from the JSON stored in a block entry. Classes other than LinkSpan
     * give null.
     */
    public final InlineSpan createLinkSpan(Class inlineType, String content, LinkSpan.LinkExecutor linkExecutor) {
        if (LinkSpan.class == inlineType) {
            LinkLabelModel labelModel = GsonUtils.fromJson(content, LinkLabelModel.class);
            InlineSpanVm<LinkLabelModel> link = new InlineSpanVm<>(labelModel);
            return new LinkSpan(link, linkExecutor);
        }
        return null;
    }

    public int getCurrentProductNum() {
        return productCount;
    }

    /**
     * Returns the value text covered by one "divider" ObjectSpan, screen width minus dp_32 wide
     * and dp_24 high. Its model stores the selection start at creation. If the drawable cannot be
     * loaded, the plain text comes back without a span.
     */
    public final CharSequence createDividerText(String value, @DrawableRes int sourceRes) {
        SpannableString ss = new SpannableString(value);
        try {
            Drawable mDrawable = AppCompatResources.getDrawable(getContext(), sourceRes);
            if (mDrawable != null) {

                int marginDimen = ResUtils.getDimen(R.dimen.dp_32);
                int heightDimen = ResUtils.getDimen(R.dimen.dp_24);
                mDrawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - marginDimen, heightDimen);
                /* 设置块  */
                BlockImageSpanVm<DividerViewModel> content = new BlockImageSpanVm<>(new DividerViewModel(getSelectionStart()), ScreenUtils.getScreenWidth() - marginDimen, heightDimen);
                ObjectSpan span = new ObjectSpan("divider", mDrawable, content);
                ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ss;
    }

    public final CharSequence createLinkText(LinkLabelModel labelModel, LinkSpan.LinkExecutor linkExecutor) {
        SpannableString ss = new SpannableString(labelModel.getText());
        InlineSpanVm<LinkLabelModel> link = new InlineSpanVm<>(labelModel);
        ss.setSpan(new LinkSpan(link, linkExecutor), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * The picture always ends up maxWidth wide: large ones shrink and small ones grow. With
     * maxWidth 1000, a 2000x1000 picture becomes 1000x500 and a 500x300 one scales by 2 to
     * 1000x600. It is then re-rendered through buildImageBitmap at that size.
     */
    public final CharSequence createImageText(ImageViewModel imageViewEntity, ObjectClickListener imageClickListener) {
        Bitmap bitmap = loadScaledBitmap(imageViewEntity.path);
        SpannableString ss;
        ss = new SpannableString(imageViewEntity.text);
        Drawable mDrawable = new BitmapDrawable(null, bitmap);
        int imgHeight, imgWidth;
        int marginDimen = ResUtils.getDimen(R.dimen.dp_32);

        float maxWidth = ScreenUtils.getScreenWidth() - marginDimen;
        float actWidth = mDrawable.getIntrinsicWidth();
        float actHeight = mDrawable.getIntrinsicHeight();
        if (actWidth > maxWidth) {
            imgHeight = (int) (actHeight * maxWidth / actWidth);
            imgWidth = (int) (maxWidth);
        } else {
            float scale = maxWidth / actWidth;
            imgHeight = (int) (actHeight * scale);
            imgWidth = (int) (actWidth * scale);
        }
        Bitmap rotationBitmap = buildImageBitmap(bitmap, imgHeight, imgWidth);
        mDrawable = new BitmapDrawable(null, rotationBitmap);

        // The drawable starts 2 px in from the left edge. The span model keeps the full imgWidth
        // by imgHeight.
        mDrawable.setBounds(2, 0, imgWidth, imgHeight);
        /* 设置块  */

        BlockImageSpanVm<ImageViewModel> content = new BlockImageSpanVm<>(imageViewEntity, imgWidth, imgHeight);
        ObjectSpan span = new ObjectSpan("image", mDrawable, content);
        ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setOnClickListener(imageClickListener);
        return ss;
    }

    /**
     * Renders the card bitmap at screen width minus dp_32 by dp_48 and puts a "view" ObjectSpan
     * over the id text. The ProductViewModel starts empty, and createObjectSpan sets its id. On an
     * exception the plain text is returned.
     */
    public final CharSequence createViewText(String id, Bitmap bitmap, ObjectClickListener ObjectClickListener) {
        SpannableString ss = new SpannableString(id);
        try {
            int marginDimen = ResUtils.getDimen(R.dimen.dp_32);
            int heightDimen = ResUtils.getDimen(R.dimen.dp_48);
            Drawable mDrawable = new BitmapDrawable(null, buildImageBitmap(bitmap, heightDimen, ScreenUtils.getScreenWidth() - marginDimen));

            // The drawable's top is 10 px down, inside the dp_48 height.
            mDrawable.setBounds(0, 10, ScreenUtils.getScreenWidth() - marginDimen, heightDimen);
            /* 设置块  */
            BlockImageSpanVm<ProductViewModel> content = new BlockImageSpanVm<>(new ProductViewModel(), ScreenUtils.getScreenWidth() - marginDimen, heightDimen);
            ObjectSpan span = new ObjectSpan("view", mDrawable, content);
            ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setOnClickListener(ObjectClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ss;
    }

    /**
     * Block for styled or plain text lines. Object blocks use buildIndexedBlock instead, which
     * also stores the line's start offset.
     */
    public final RichEditorBlock buildBlock(String blockType, String content,
                                            List<RichEditorBlock.InlineStyleEntity> InlineStyleList, SpanModel data) {
        RichEditorBlock richEditorBlock = new RichEditorBlock();
        richEditorBlock.setBlockType(blockType);
        richEditorBlock.setText(content);
        richEditorBlock.setInlineStyleEntityList(InlineStyleList);
        richEditorBlock.setBlockImageSpanObtainObject(data);
        return richEditorBlock;
    }

    public final RichEditorBlock buildIndexedBlock(String blockType, String content,
                                                   List<RichEditorBlock.InlineStyleEntity> InlineStyleList, SpanModel data, int index) {
        RichEditorBlock richEditorBlock = new RichEditorBlock();
        richEditorBlock.setBlockType(blockType);

        richEditorBlock.setText(content);
        richEditorBlock.setInlineStyleEntityList(InlineStyleList);
        richEditorBlock.setBlockImageSpanObtainObject(data);
        richEditorBlock.setIndex(index);
        return richEditorBlock;
    }

    /**
     * 根据块类型，获取对应的Span类型
     */
    public final Class getSpanClassForType(String blockType) {
        // Block types and the inline "link" share this map; any other string gives null. Switching
        // on a null String throws.
        switch (blockType) {
            case "block_bullet":
                return FontBulletSpan.class;
            case "block_headline":
                return FontHeadlineSpan.class;
            case "link":
                return LinkSpan.class;
            case "block_quote":
                return FontQuoteSpan.class;
            default:
                return null;
        }
    }

    /**
     * 插入区块的样式，格式+原内容行内样式
     */
    public final void applyStyleButton(StyleButton b) {
        // Works on the cursor line. When nothing follows the line start, as on an empty last line,
        // a space is inserted so the span covers a character, the button is forced on, and the
        // bounds are read again. Example: in "ab\n" with the cursor at 3, the space makes the line
        // {3, 4}.
        String type = b.getType();
        int[] lineStartEnd = getCursorPosBlockBoundary();
        int start = lineStartEnd[0];
        int end = lineStartEnd[1];
        Editable content = getEditableText();


        boolean emptyText = content.toString().substring(start).isEmpty();
        if (emptyText) {
            content.insert(start, " ");
            b.setChecked(true);
            int[] lineStartEnd2 = getCursorPosBlockBoundary();
            start = lineStartEnd2[0];
            end = lineStartEnd2[1];
        }
        Class blockyleSpan = getSpanClassForType(type);

        // Checked: every block span on the line is removed first, so a line keeps one block style.
        // Unchecked: only spans of this type are removed.
        if (b.isChecked()) {
            //先移除
            removeBlockSpans(null, start, end);
            //再添加
            content.setSpan(createBlockSpan(blockyleSpan), start, end, getSpanFlags(type));
        } else {
            removeBlockSpans(blockyleSpan, start, end);
        }
    }

    /**
     * Reads the character before the cursor. At offset 0 or right after a newline it reads the
     * character at the cursor, since the cursor then belongs to that line.
     */
    public final boolean isStyleActive(String inlineType) {
        Spanned content = getEditableText();
        int cursorPos = getSelectionEnd();
        String contentValue = content.toString();
        BlockSpan[] spans;
        if (cursorPos > 0 && (contentValue.charAt(cursorPos - 1) != '\n')) {
            spans = (BlockSpan[]) content.getSpans(cursorPos - 1, cursorPos,
                    getSpanClassForType(inlineType));
        } else {
            spans = (BlockSpan[]) content.getSpans(cursorPos, cursorPos + 1,
                    getSpanClassForType(inlineType));
        }
        return spans.length > 0;
    }

    /**
     * 文本编辑改变事件
     */
    public void setInputListener(InputListener l) {
        inputListener = l;
    }

    /**
     * 选择变化事件
     */
    public void setOnSelectionChangedListener(SelectionListener l) {
        selectionListener = l;
    }

    /**
     * 删除掉空的Span，如删除文字后，这里Span相应的也要删除掉，否则空的Span无法修改为文字样式
     */
    public void clearEmptySpans() {
        // An emptied span at the cursor would keep its style and take the next typed text, so it
        // is removed. After a newline deletion, the merged line gets one block style.
        Editable content = getEditableText();
        int index = getSelectionStart();
        for (ParcelableSpan span : content.getSpans(index, index, ParcelableSpan.class)) {
            if (content.getSpanStart(span) == content.getSpanEnd(span)) {
                content.removeSpan(span);
            }
        }
        if (blockStartPending) {
            applyBlockStyleAtCursor();
        }
    }

    //监听文字光标事件-与编辑保持一致样式
    public final void onSelectionMoved(int cursorPos) {
        // On empty text, a tap at or before the start focuses the editor and places the cursor at
        // 0.
        if (getEditableText().length() <= 0) {
            if (cursorPos <= 0) {
                requestFocus();
                setSelection(0);
            }
        }

        //　移动后的位置，进行判断样式    如果光标选中的是原来的选项框的前面或者后面，一律取消
        for (String inlineType : styleButtons.keySet()) {
            // For each registered type, spans ending exactly at the cursor are re-created, then
            // every button is repainted from the spans around the cursor.
            Class occuringStyle = getSpanClassForType(inlineType);
            reapplyBlockSpans(cursorPos, occuringStyle);
        }

        refreshStyleButtons();
    }

    /**
     * Every button is cleared first; then each type active at the cursor is checked and repainted.
     */
    public final void refreshStyleButtons() {
        /* Remove style from all buttons */
        resetStyleButtons();

        /* Set styles on their buttons */
        for (String inlineType : styleButtons.keySet()) {
            if (isStyleActive(inlineType)) {
                StyleButton b = styleButtons.get(inlineType);
                if (b == null) {
                    continue;
                }
                /* Paint button as active */
                b.setChecked(true);
                updateButtonImage(b);
            }
        }
    }

    /**
     * Shows the checked or normal resource according to the button's state. Buttons without an
     * ImageView are skipped.
     */
    public final void updateButtonImage(StyleButton button) {
        ImageView iv = button.getImageView();
        if (iv == null) {
            return;
        }
        iv.setImageResource(button.isChecked() ? button.getCheckedRes() : button.getNormalRes());
    }

    public final void resetStyleButtons() {
        for (StyleButton button : styleButtons.values()) {
            /* Paint button as inactive */
            button.setChecked(false);
            updateButtonImage(button);
        }
    }

    /**
     * 修复Span切断
     */
    public final void fixSpansAroundCursor() {
        // Runs with the new '\n' at selectionIndex - 1. Example: a headline over "title" at 0-5
        // with Enter at 3 gives "tit\nle", the span grows to 0-6 and the cursor is at 4. It is
        // split into 0-3 and 4-6, and the newline itself gets no span.
        Editable contentEditable = getEditableText();

        int selectionIndex = getSelectionStart();
        //已经换行，需要找到换行前的span
        int offset = -1;
        /* Note: This gets called from afterTextChanged(), after the newline was inserted,
         * so the span to fix is the one right before the cursor */

        for (BlockSpan span : contentEditable.getSpans(selectionIndex + offset, selectionIndex + offset, BlockSpan.class)) {
            int start = contentEditable.getSpanStart(span);
            int end = contentEditable.getSpanEnd(span);
            /* Adjust span extremities, so we don't get accidental style extension */
            if (selectionIndex <= end) {
                Class spanType = getSpanClassForType(span.getType());
                contentEditable.removeSpan(span);
                String stylePreviousText, styleNewText;


                /* We're breaking the style's tag into two, so assign the new style to the cursor instead */
                if (selectionIndex == end) {
                    // Enter at the very end of the span. "title" with Enter at 5 leaves the span
                    // at 0-6 with the cursor at 6, so it is cut back to 0-5 and the new line
                    // starts unstyled.
                    contentEditable.setSpan(createBlockSpan(spanType), start, end + offset, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    stylePreviousText = contentEditable.toString().substring(start, selectionIndex + offset);
                    styleNewText = contentEditable.toString().substring(selectionIndex, end);

                    // An empty part gets no span, for example when Enter is pressed at the span's
                    // start.
                    if (!stylePreviousText.isEmpty()) {
                        contentEditable.setSpan(createBlockSpan(spanType), start, selectionIndex + offset,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    if (!styleNewText.isEmpty()) {
                        contentEditable.setSpan(createBlockSpan(spanType), selectionIndex, end,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    /**
     * Add a style button to this EditText
     * 注册样式控制器
     */
    public void registerStyleButton(StyleButton button) {
        // Headline and quote buttons are marked as not allowing inline styles. A second button of
        // the same type replaces the first in the map.
        button.setInlineAllowed(allowsInlineStyle(button.getType()));
        styleButtons.put(button.getType(), button);

        final String type = button.getType();
        View buttonview = button.getImageView();
        if (buttonview == null) {
            return;
        }
        buttonview.setOnClickListener(v -> {
            onStyleClicked(type, v);
        });

    }

    /**
     * The block span covers the whole string, trailing newline included. The inline spans are
     * added next, and the text is inserted at the cursor.
     */
    public void appendBlockWithStyle(String blockType, SpannableString spannableString,
                                     List<RichEditorBlock.InlineStyleEntity> InlineStyleList, LinkSpan.LinkExecutor linkExecutor) {
        BlockSpan blockSpan = createBlockSpan(getSpanClassForType(blockType));
        int flag = getSpanFlags(blockType);
        spannableString.setSpan(blockSpan, 0, spannableString.length(), flag);

        appendInlineStyles(spannableString, InlineStyleList, linkExecutor);

    }

    public void appendBlock(RichEditorBlock richEditorBlock, LinkSpan.LinkExecutor linkExecutor) {
        // Each block is restored as its own line by appending "\n". Types other than the four
        // listed insert nothing.
        SpannableString ss = new SpannableString(richEditorBlock.getText() + "\n");
        switch (richEditorBlock.getBlockType()) {
            case "block_normal_text":
                appendInlineStyles(ss, richEditorBlock.getInlineStyleEntityList(), linkExecutor);
                break;
            case "block_bullet":
            case "block_headline":
            case "block_quote":
                appendBlockWithStyle(richEditorBlock.getBlockType(), ss, richEditorBlock.getInlineStyleEntityList(), linkExecutor);
                break;
            default:
                break;
        }
    }

    public void appendInlineStyles(SpannableString styleString, List<RichEditorBlock.InlineStyleEntity> InlineStyleList,
                                   LinkSpan.LinkExecutor linkExecutor) {
        // The insert point is read once, before any span is set. Offsets in the entries are
        // relative to the block text. Entry types other than "link" give a null span from
        // createLinkSpan.
        int insertPos = getSelectionStart();
        if (null == InlineStyleList || InlineStyleList.isEmpty()) {
            insertAtPosition(styleString, insertPos);
            return;
        }
        for (RichEditorBlock.InlineStyleEntity InlineStyleEntity : InlineStyleList) {
            String inlineType = InlineStyleEntity.getInlineType();
            int offset = InlineStyleEntity.getOffset();
            int length = InlineStyleEntity.getLength();
            Class inlineClass = getSpanClassForType(inlineType);
            styleString.setSpan(createLinkSpan(inlineClass, InlineStyleEntity.getJsonContent(), linkExecutor),
                    offset, offset + length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        insertAtPosition(styleString, insertPos);

    }

    /**
     * 指定位置插入内容
     */
    public void insertAtPosition(CharSequence content, int index) {
        // Offsets 0 to length - 1 insert and move the cursor past the new text. Any other offset,
        // including length itself and negatives, appends and moves the cursor to the end. Example:
        // length 10 with index 10 appends. The movement method is set each time so link taps are
        // handled.
        Editable editable = getEditableText();

        if (index >= 0 && index < editable.length()) {
            editable.insert(index, content);
            setSelection(index + content.length());
        } else {
            editable.append(content);
            setSelection(editable.length());
        }
        setMovementMethod(LinkClickMovementMethod.getInstance());
    }

    /**
     * True when the character at or just before the cursor is part of an object span.
     */
    public final boolean isCursorOnImageSpan() {
        Spanned content = getEditableText();
        int start = getSelectionStart();
        ObjectSpan[] spans = content.getSpans(start, start + 1, ObjectSpan.class);
        ObjectSpan[] spansBefore = content.getSpans(start - 1, start, ObjectSpan.class);
        return (spans.length > 0 || spansBefore.length > 0);
    }

    /**
     * Only "block_headline" and "block_quote" return false.
     */
    public final boolean allowsInlineStyle(String inlineType) {
        //标题和引用返回false
        switch (inlineType) {
            case "block_headline":
            case "block_quote":
                return false;
            default:
                return true;
        }
    }

    /**
     * 按钮点击事件
     *
     * @param blockType 插入当前区块的样式
     */
    public void toggleStyle(String blockType) {
        // Does nothing next to an object span, or for a type with no button or no span class.
        // Since all buttons are reset before this one flips from its previous state, at most one
        // is left checked.
        if (isCursorOnImageSpan()) {
            return;
        }

        StyleButton button = styleButtons.get(blockType);
        if (button == null) {
            return;
        }

        Class inlineStyle = getSpanClassForType(blockType);

        if (inlineStyle == null) {
            return;
        }
        boolean wasChecked = button.isChecked();
        /* Remove style from all buttons */
        resetStyleButtons();

        /* Switch selected style button state */
        button.setChecked(!wasChecked);
        updateButtonImage(button);

        applyStyleButton(button);
    }

    /**
     * 清除同一个Block的其他样式Span
     */
    public void applyBlockStyleAtCursor() {

        // The block spans at the line start are captured before the loop removes every block span
        // on the line. Example: "abc" as a bullet and "de" as a headline, with the newline between
        // them deleted, gives "abcde" with a bullet over 0-5.
        Editable content = getEditableText();
        //这里已经换行，selectIndex会在新行上
        int[] lineStartEnd = getCursorPosBlockBoundary();
        int selectIndex = lineStartEnd[0];
        int selectIndexEnd = lineStartEnd[1];
        BlockSpan[] spans = content.getSpans(selectIndex, selectIndex, BlockSpan.class);

        for (BlockSpan span : content.getSpans(selectIndex, selectIndexEnd, BlockSpan.class)) {
            String blockType = span.getType();
            switch (blockType) {
                case "block_bullet":
                case "block_headline":
                case "block_quote":

                    content.removeSpan(span);
                    break;
            }
        }

        // A line that started with no block style stays unstyled.
        if (spans.length <= 0) {
            return;
        }
        String blockType = spans[0].getType();
        content.setSpan(createBlockSpan(getSpanClassForType(blockType)), selectIndex, selectIndexEnd, getSpanFlags(blockType));

    }

    public void removeImageSpan(ObjectSpan deleteSpan) {
        // Finds the span by identity, removes it, then deletes its text. A removed "view" span is
        // uncounted from productCount. The newline after the object stays.
        Editable content = getEditableText();
        int length = content.length();
        for (ObjectSpan span : content.getSpans(0, length, ObjectSpan.class)) {
            if (span == deleteSpan) {
                if (TextUtils.equals("view", span.getType())) {
                    productCount--;
                }
                int start = content.getSpanStart(span);
                int end = content.getSpanEnd(span);

                content.removeSpan(span);
                content.delete(start, end);
                break;
            }
        }
    }

    /**
     * 移除对应的span
     */
    public final void removeBlockSpans(Class type, int start, int end) {
        // A null type removes every BlockSpan in the range; otherwise only spans of that class.
        Editable blockContent = getEditableText();

        BlockSpan[] spans;
        if (type == null) {
            spans = blockContent.getSpans(start, end, BlockSpan.class);
        } else {
            spans = (BlockSpan[]) blockContent.getSpans(start, end, type);
        }
        for (BlockSpan Style : spans) {
            blockContent.removeSpan(Style);
        }
    }

    //抬起时与按下位置相距过大视为滑动，不交给编辑框处理
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // If the finger moved over 10 px on either axis between down and up, the UP is consumed
        // and never reaches the EditText, so a drag is not handled as a tap.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownY = event.getRawY();
            touchDownX = event.getRawX();
        } else if (action == MotionEvent.ACTION_UP) {
            float rawY = event.getRawY();
            float rawX = event.getRawX();
            if (Math.abs(rawY - touchDownY) > 10.0F || Math.abs(rawX - touchDownX) > 10.0F) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    //当执行完这个方法的返回值为true,下面的方法就得不到执行
    public boolean onBackspace() {
        // Returning true skips the normal backspace; returning false lets it delete one character.
        Editable content = getEditableText();
        int cursorPos = getSelectionStart();
        //光标在第一行行首
        if (cursorPos == 0) {
            return false;
        }
        //获取光标的Span  图片上
        ObjectSpan[] spans = content.getSpans(cursorPos - 1, cursorPos, ObjectSpan.class);
        // The cursor follows an object, so the object's text and the character before it are
        // deleted together. Example: in "ab\nIMG\n" with the span at 3-6 and the cursor at 6,
        // range 2-6 is deleted, leaving "ab\n".
        if (spans.length > 0) {
            ObjectSpan objectSpan = spans[0];

            int spanStart = content.getSpanStart(objectSpan);

            spanStart = spanStart > 0 ? spanStart - 1 : spanStart;
            content.delete(spanStart, content.getSpanEnd(objectSpan));
            if (TextUtils.equals("view", objectSpan.getType())) {
                productCount--;
            }
            return true;
        }
        //获取光标的Span  图片之间刚好换行
        ObjectSpan[] endSpans = content.getSpans(cursorPos - 2, cursorPos - 1, ObjectSpan.class);

        String contentValue = getEditableText().toString();
        //光标在图片下一行行首
        if (endSpans.length > 0 && (cursorPos < contentValue.length() && contentValue.charAt(cursorPos) != '\n')) {
            setSelection(cursorPos - 1);
            return true;
        } else {
            // The cursor is at the start of a line, with an object at the cursor and text before
            // the newline. In "ab\nIMG" with the cursor at 3, the cursor moves to 2 and the
            // separating newline is kept.
            ObjectSpan[] endStartSpans = content.getSpans(cursorPos, cursorPos + 1, ObjectSpan.class);
            //光标位置在下下行行首
            if (endStartSpans.length > 0 && (cursorPos >= 2 && contentValue.charAt(cursorPos - 1) == '\n')
                    && contentValue.charAt(cursorPos - 2) != '\n') {
                setSelection(cursorPos - 1);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // After each draw, contentWidth holds the current content width.
        super.onDraw(canvas);
        contentWidth = getWidthWithoutPadding();
    }

    // 获取这个宽度要展示内容的区域宽度
    private int getWidthWithoutPadding() {
        // Before measurement the width is 0, so the screen width stands in for it.
        int editTextWidth = getMeasuredWidth();
        if (editTextWidth <= 0) {
            editTextWidth = ScreenUtils.getScreenWidth();
        }
        return editTextWidth - getPaddingLeft() - getPaddingRight() - 6;
    }

    /**
     * 移除范围内的行内样式
     */
    public void removeInlineSpans(Class spanClazz, int start, int end) {
        // A null class removes every InlineSpan in the range; otherwise only spans of that class.
        Editable spannable = getEditableText();
        InlineSpan[] spans;
        if (spanClazz == null) {
            spans = spannable.getSpans(start, end, InlineSpan.class);
        } else {
            spans = (InlineSpan[]) spannable.getSpans(start, end, spanClazz);
        }
        for (InlineSpan span : spans) {
            spannable.removeSpan(span);
        }
    }

    /**
     * 移除在光标处结束的Span，区块Span重新设置
     */
    public final void reapplyBlockSpans(int index, Class spanClazz) {
        // Spans of the class that end exactly at index are removed. Block spans come back over the
        // same range as a new INCLUSIVE_INCLUSIVE instance, while inline spans ending there are
        // just dropped.
        Editable spannable = getEditableText();

        for (ParcelableSpan span : (ParcelableSpan[]) spannable.getSpans(index, index, spanClazz)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            if (end == index) {
                spannable.removeSpan(span);
                if (span instanceof BlockSpan) {
                    // block style
                    spannable.setSpan(createBlockSpan(spanClazz),
                            start, end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

        }
    }

    /**
     * 获取富文本区块列表
     */

    public List<RichEditorBlock> getContentBlockList() {
        // Each newline-terminated line becomes one block, with a "\n" added to the string if the
        // text does not end in one. The spans are still read from the Editable. Example: "hi\nIMG"
        // gives newlines at 2 and 6 and blocks "hi" (0-2) and "IMG" (3-6).
        List<RichEditorBlock> blocks = new ArrayList<>();
        Spanned content = getEditableText();
        if (content.length() <= 0) {
            return blocks;
        }

        String textContent = getEditableText().toString();

        if (textContent.charAt(content.length() - 1) != '\n') {
            textContent = textContent + "\n";
        }
        Spanned spanned = getEditableText();

        int mStart = 0, splitIndex = 0;
        List<Integer> newLineList = new ArrayList();
        for (int i = 0, length = textContent.length(); i < length; i++) {
            if (textContent.charAt(i) == '\n') {
                newLineList.add(i);
            }
        }
        // i and splitIndex advance together, so both index the same newline.
        for (int i = 0, splitCount = newLineList.size(); i < splitCount; i++) {
            int mEnd = newLineList.get(splitIndex);

            if (splitIndex == 0) {
                mStart = 0;
            } else {
                mStart = newLineList.get(i - 1) + 1;
            }
            String blockContent;
            if (splitIndex == 0) {
                blockContent = textContent.substring(0, mEnd);
            } else {
                blockContent = textContent.substring(newLineList.get(i - 1) + 1, mEnd);
            }
            // The line's type comes from the span on its last character. An empty line (mStart ==
            // mEnd) looks at the newline before it instead.
            ObjectSpan[] Styles = spanned.getSpans(mEnd - 1, mEnd, ObjectSpan.class);

            if (Styles.length > 0) {
                ObjectSpan Style = Styles[0];
                // Object lines keep their span model and the line's start offset; they carry no
                // inline styles.
                blocks.add(buildIndexedBlock(Style.getType(), blockContent, null, Style.getBlockVm().getModel(), mStart));
            } else {
                //解析区块样式
                BlockSpan[] blockSpans = spanned.getSpans(mEnd - 1, mEnd, BlockSpan.class);

                if (blockSpans.length > 0) {
                    BlockSpan Style = blockSpans[0];
                    // The first block span found decides the type. Inline links are collected over
                    // the line's range.
                    blocks.add(buildBlock(Style.getType(), blockContent, collectInlineStyles(mStart, mEnd), null));
                } else {
                    blocks.add(buildBlock("block_normal_text", blockContent,
                            collectInlineStyles(mStart, mEnd), null));
                }

            }

            splitIndex++;

        }
        return blocks;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // The listener is only told when one is set.
        super.onSelectionChanged(selStart, selEnd);
        if (selectionListener != null) {
            selectionListener.onSelectionEnd(selEnd);
        }
    }

    /**
     * 插入链接
     */
    public void insertLink(String text, String link, LinkSpan.LinkExecutor linkExecutor) {
        // The model records the cursor as the label start. The label is inserted at the cursor
        // with one LinkSpan over it, and the movement method makes it tappable.
        Editable content = getText();
        if (content == null) {
            return;
        }
        LinkLabelModel labelModel = new LinkLabelModel();
        labelModel.setText(text);
        labelModel.setLink(link);
        labelModel.setStart(getSelectionStart());
        labelModel.setLength(link.length());
        CharSequence linkText = createLinkText(labelModel, linkExecutor);
        content.insert(getSelectionStart(), linkText);
        setMovementMethod(LinkClickMovementMethod.getInstance());
    }

    /**
     * 替换链接
     *
     * @param oldLabelModel 原链接标签实例
     * @param newLabelModel 新链接标签实例
     */
    public void replaceLink(LinkLabelModel oldLabelModel, LinkLabelModel newLabelModel, LinkSpan.LinkExecutor linkExecutor) {

        // Inline spans in the old range are removed before the text is replaced by the new label,
        // so they do not linger on the new text.
        removeInlineSpans(null, oldLabelModel.getStart(), oldLabelModel.getStart() + oldLabelModel.getLength());

        Editable content = getText();
        if (content == null) {
            return;
        }
        CharSequence linkText = createLinkText(newLabelModel, linkExecutor);
        content.replace(oldLabelModel.getStart(), oldLabelModel.getStart() + oldLabelModel.getLength(), linkText);
        setMovementMethod(LinkClickMovementMethod.getInstance());
    }

    /**
     * 插入图片
     *
     * @param imageViewEntity 图片VM
     */

    public void insertImage(ImageViewModel imageViewEntity, ObjectClickListener imageClickListener) {
        // A spanStart of 0 places the picture at the cursor; otherwise it goes at that offset with
        // a newline after it. Example: spanStart 12 and image text length 5 put the image at 12-17
        // and the newline at 17.
        if (imageViewEntity == null) {
            return;
        }
        Editable content = getText();
        if (content == null) {
            return;
        }
        CharSequence imageText = createImageText(imageViewEntity, imageClickListener);

        if (imageViewEntity.spanStart == 0) {
            content.insert(getSelectionStart(), imageText);
            content.insert(getSelectionStart(), "\n");
        } else {
            content.insert(imageViewEntity.spanStart, imageText);
            content.insert(imageViewEntity.spanStart + imageText.length(), "\n");
        }
        // Object spans need this movement method to receive taps.
        setMovementMethod(new ObjectSpanMovementMethod());
        setSelection(getSelectionStart());
    }

    public void insertImageAtCursor(ImageViewModel imageViewEntity, ObjectClickListener imageClickListener) {
        // Block spans on the cursor line are cut to end at the cursor so they do not cover the
        // picture. The picture then goes on its own line, and the line after it is cleared of
        // block styles.
        Editable content = getText();
        if (content == null) {
            return;
        }
        int[] lineStartEnd = getCursorPosBlockBoundary();
        int selectIndex = lineStartEnd[0];
        int selectIndexEnd = lineStartEnd[1];
        BlockSpan[] spanTypes = content.getSpans(selectIndex, selectIndexEnd, BlockSpan.class);
        try {
            for (BlockSpan span : spanTypes) {
                switch (span.getType()) {
                    case "block_bullet":
                    case "block_quote":
                    case "block_headline":
                        // Setting an attached span again moves it; if the cursor is at the line
                        // start, the span becomes empty.
                        content.setSpan(span, selectIndex, getSelectionStart(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (imageViewEntity != null && !TextUtils.isEmpty(imageViewEntity.path)) {
            // A newline is added if the text does not end in one, or if the cursor is not at the
            // end. Example: "abc" with the cursor at 3 becomes "abc\n", then the picture, then
            // "\n". With empty text, nothing is added.
            if (!TextUtils.isEmpty(getText().toString()) && !getText().toString().endsWith("\n")) {
                content.insert(getSelectionStart(), "\n");
            } else {
                if (getSelectionStart() < getText().length()) {
                    content.insert(getSelectionStart(), "\n");
                }
            }

            CharSequence UGContent = createImageText(imageViewEntity, imageClickListener);
            // The cursor offset where the picture text begins is stored on the model.
            imageViewEntity.spanStart = getSelectionStart();
            content.insert(getSelectionStart(), UGContent);
            content.insert(getSelectionStart(), "\n");

            setMovementMethod(new ObjectSpanMovementMethod());
        } else {
            Toast.makeText(activity, "picture resource error", Toast.LENGTH_SHORT).show();
        }

        //这里已经换行，selectIndex会在新行上
        int[] newLineStartEnd = getCursorPosBlockBoundary();
        // The cursor is now on the line after the picture, and block styles are removed there.
        removeBlockSpans(null, newLineStartEnd[0], newLineStartEnd[1]);
        setSelection(getSelectionStart());

    }

    /**
     * 插入分割线
     */
    public void insertDivider(String identifier, @DrawableRes int drawableId) {
        // Follows the same sequence as insertImageAtCursor for a divider: trim block spans at the
        // cursor, open a new line, insert the divider and a newline, then clear block styles on
        // the following line.
        Editable content = getText();
        if (content == null) {
            return;
        }
        int[] lineStartEnd = getCursorPosBlockBoundary();
        int selectIndex = lineStartEnd[0];
        int selectIndexEnd = lineStartEnd[1];
        BlockSpan[] spanTypes = content.getSpans(selectIndex, selectIndexEnd, BlockSpan.class);

        for (BlockSpan span : spanTypes) {
            switch (span.getType()) {
                case "block_bullet":
                case "block_quote":
                case "block_headline":
                    content.setSpan(span, selectIndex, getSelectionStart(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    break;
            }
        }

        if (!TextUtils.isEmpty(getText().toString()) && !getText().toString().endsWith("\n")) {
            content.insert(getSelectionStart(), "\n");
        } else {
            if (getSelectionStart() < getText().length()) {
                content.insert(getSelectionStart(), "\n");
            }
        }

        CharSequence dividerText = createDividerText(identifier, drawableId);

        content.insert(getSelectionStart(), dividerText);
        content.insert(getSelectionStart(), "\n");

        //这里已经换行，selectIndex会在新行上
        int[] newLineStartEnd = getCursorPosBlockBoundary();
        removeBlockSpans(null, newLineStartEnd[0], newLineStartEnd[1]);

        setSelection(getSelectionStart());
    }

    /**
     * 插入区块分割线，单独
     * 注：插入过程中有些细节不一样
     */
    public void insertDividerAt(String identifier, @DrawableRes int drawableId, DividerViewModel position) {
        // Same sequence as insertDivider, except that a nonzero position.spanStart places the
        // divider at that offset. The separating newline from the step above is still inserted at
        // the cursor.
        Editable content = getText();
        if (content == null) {
            return;
        }
        int[] lineStartEnd = getCursorPosBlockBoundary();
        int selectIndex = lineStartEnd[0];
        int selectIndexEnd = lineStartEnd[1];
        BlockSpan[] spanTypes = content.getSpans(selectIndex, selectIndexEnd, BlockSpan.class);

        for (BlockSpan span : spanTypes) {
            switch (span.getType()) {
                case "block_bullet":
                case "block_quote":
                case "block_headline":
                    content.setSpan(span, selectIndex, getSelectionStart(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    break;
            }
        }

        if (!TextUtils.isEmpty(getText().toString()) && !getText().toString().endsWith("\n")) {
            content.insert(getSelectionStart(), "\n");
        } else {
            if (getSelectionStart() < getText().length()) {
                content.insert(getSelectionStart(), "\n");
            }
        }

        CharSequence dividerText = createDividerText(identifier, drawableId);
        if (position.spanStart == 0) {
            content.insert(getSelectionStart(), dividerText);
            content.insert(getSelectionStart(), "\n");

        } else {
            //这里不一样
            content.insert(position.spanStart, dividerText);
            content.insert(position.spanStart + dividerText.length(), "\n");
        }

        //这里已经换行，selectIndex会在新行上
        int[] newLineStartEnd = getCursorPosBlockBoundary();
        removeBlockSpans(null, newLineStartEnd[0], newLineStartEnd[1]);

        setSelection(getSelectionStart());
    }

    /**
     * 插入商品，独立特殊的Span
     *
     * @param description 商品描述
     * @param imgUrl      商品第一张图
     */
    public void insertProduct(String description, Bitmap imgUrl,
                              ObjectClickListener ObjectClickListener) {
        // The cursor line's block spans are trimmed and the following line's block styles are
        // cleared even when no card is inserted.
        Editable content = getText();
        if (content == null) {
            return;
        }
        int[] lineStartEnd = getCursorPosBlockBoundary();
        int selectIndex = lineStartEnd[0];
        int selectIndexEnd = lineStartEnd[1];
        BlockSpan[] spanTypes = content.getSpans(selectIndex, selectIndexEnd, BlockSpan.class);

        for (BlockSpan span : spanTypes) {
            switch (span.getType()) {
                case "block_bullet":
                case "block_quote":
                case "block_headline":
                    content.setSpan(span, selectIndex, getSelectionStart(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    break;
            }
        }

        // The card goes in only while under the limit. With maxProductNum 3 and productCount 3,
        // nothing is inserted.
        if (maxProductNum > productCount) {
            if (!TextUtils.isEmpty(getText().toString()) && !getText().toString().endsWith("\n")) {
                content.insert(getSelectionStart(), "\n");
            } else {
                if (getSelectionStart() < getText().length()) {
                    content.insert(getSelectionStart(), "\n");
                }
            }

            CharSequence text = createViewText(description, imgUrl, ObjectClickListener);
            content.insert(getSelectionStart(), text);
            content.insert(getSelectionStart(), "\n");
            productCount++;
            setSelection(getSelectionStart());

            setMovementMethod(new ObjectSpanMovementMethod());
        }

        int[] newLineStartEnd = getCursorPosBlockBoundary();
        removeBlockSpans(null, newLineStartEnd[0], newLineStartEnd[1]);
    }

    public void addStyleButton(StyleButton button) {
        registerStyleButton(button);
    }

    /**
     * Restores a text block of a draft at the cursor; its links answer the listener.
     */
    public void insertBlock(RichEditorBlock block, LinkSpan.LinkClickListener listener) {
        // appendBlock places it at the current selection start.
        appendBlock(block, toLinkExecutor(listener));
    }

    /**
     * Inserts a link label at the cursor: text shown, url behind it.
     */
    public void insertLink(String url, String text, LinkSpan.LinkClickListener listener) {
        // The url comes first here, unlike the other insertLink. The model's length is the label's
        // length, and insertAtPosition appends when the cursor is at the end.
        LinkLabelModel model = new LinkLabelModel();
        model.setText(text);
        model.setLink(url);
        model.setStart(getSelectionStart());
        model.setLength(text.length());
        insertAtPosition(createLinkText(model, toLinkExecutor(listener)), getSelectionStart());
    }

    /**
     * Drops the links between start and end; a text given replaces their text.
     */
    public void replaceLink(CharSequence text, int start, int end) {
        // end is clipped to the text length; for example, 25 becomes 20 on a 20-character text.
        // Only LinkSpans are removed. A null text just unlinks the range.
        end = Math.min(end, getEditableText().length());
        removeInlineSpans(LinkSpan.class, start, end);
        if (text != null) {
            getEditableText().replace(start, end, text);
        }
    }

    /**
     * Puts the edited link in place of the old one (a LinkInfo's end is its label's length, as the
     * link dialog keeps it).
     */
    public void updateLink(LinkInfo oldInfo, LinkInfo info, LinkSpan.LinkClickListener listener) {
        // The new label starts where the old one did and is as long as its new text. Example: old
        // start 4 with length 6 and new text "docs" replace 4-10 with a link at 4-8.
        LinkLabelModel oldModel = new LinkLabelModel();
        oldModel.setStart(oldInfo.getStart());
        oldModel.setLength(oldInfo.getEnd());
        LinkLabelModel model = new LinkLabelModel();
        model.setText(info.getText());
        model.setLink(info.getUrl());
        model.setStart(oldInfo.getStart());
        model.setLength(info.getText().length());
        replaceLink(oldModel, model, toLinkExecutor(listener));
    }

    /**
     * A tap on a link tells the listener the link, where its label starts and its length.
     */
    public final LinkSpan.LinkExecutor toLinkExecutor(LinkSpan.LinkClickListener listener) {
        // Each tap searches the text for the span whose model is the same object. The first match
        // answers, and nothing happens with no match or no listener.
        return model -> {
            Editable content = getEditableText();
            for (LinkSpan span : content.getSpans(0, content.length(), LinkSpan.class)) {
                if (listener != null && span.getInlineVm().getModel() == model) {
                    LinkInfo info = new LinkInfo();
                    info.setUrl(model.getLink());
                    info.setText(model.getText());
                    info.setStart(content.getSpanStart(span));
                    info.setEnd(content.getSpanEnd(span) - content.getSpanStart(span));
                    listener.onLinkClick(info);
                    return;
                }
            }
        };
    }

    /**
     * A picture just uploaded, at the cursor: drawn from the file it was uploaded from, standing on
     * its markup.
     */
    public void addImage(ImageViewModel model, SpanInsertCallback callback) {
        // Missing path and text fall back to the upload path and the markup. The snapshot must be
        // taken before inserting, so the new span can be told apart from those already there.
        if (model.path == null) {
            model.path = model.uploadPath;
        }
        if (model.text == null) {
            model.text = model.html;
        }
        List<ObjectSpan> before = Arrays.asList(getEditableText().getSpans(0, length(), ObjectSpan.class));
        insertImageAtCursor(model, null);
        onObjectInserted(before, callback);
    }

    /**
     * A picture of a draft, where it stood or at the cursor.
     */
    public void insertImage(ImageViewModel model, SpanInsertCallback callback) {
        List<ObjectSpan> before = Arrays.asList(getEditableText().getSpans(0, length(), ObjectSpan.class));
        // The cast picks the overload that takes an ObjectClickListener. A null model inserts
        // nothing, and the callback is not called.
        insertImage(model, (ObjectClickListener) null);
        onObjectInserted(before, callback);
    }

    /**
     * An app card drawn from the card view's bitmap, standing on its markup.
     */
    public void insertAppCard(String description, Bitmap bitmap, SpanInsertCallback callback) {
        List<ObjectSpan> before = Arrays.asList(getEditableText().getSpans(0, length(), ObjectSpan.class));
        // At the product limit no span is added, so the callback is not called.
        insertProduct(description, bitmap, null);
        onObjectInserted(before, callback);
    }

    /**
     * Tells the callback the object span that an insertion added.
     */
    public final void onObjectInserted(List<ObjectSpan> before, SpanInsertCallback callback) {
        // The first span absent from the snapshot is reported. If none is found, the callback is
        // not called.
        for (ObjectSpan span : getEditableText().getSpans(0, length(), ObjectSpan.class)) {
            if (callback != null && !before.contains(span)) {
                callback.onSpanCreated(span);
                return;
            }
        }
    }

    /**
     * Sets the span again over its text so the lines are laid out anew around it.
     */
    public void updateSpan(ObjectSpan span) {
        Editable content = getEditableText();
        int start = content.getSpanStart(span);
        // getSpanStart is -1 for a span not in the text, which is then left alone.
        if (start < 0) {
            return;
        }
        int end = content.getSpanEnd(span);
        content.removeSpan(span);
        content.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Makes the object span of a card view's bitmap, its model named by the tag, and hands it over.
     */
    public void createObjectSpan(String tag, Bitmap bitmap, ResultCallback<ObjectSpan> callback) {
        // The span is taken from a throwaway string. If createViewText failed and returned plain
        // text, the callback is not called.
        CharSequence text = createViewText(tag, bitmap, null);
        ObjectSpan[] spans = ((Spanned) text).getSpans(0, text.length(), ObjectSpan.class);
        if (spans.length > 0) {
            ((ProductViewModel) spans[0].getBlockVm().getModel()).setId(tag);
            callback.onResult(spans[0]);
        }
    }

    /**
     * Puts a card made by createObjectSpan on its own line at the cursor.
     */
    public void insertObjectSpan(ObjectSpan span) {
        Editable content = getEditableText();
        // The card text is rebuilt from the model's id so the span covers that same text.
        SpannableString ss = new SpannableString(((ProductViewModel) span.getBlockVm().getModel()).getId());
        ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A leading newline is added only when the cursor is at the end of text that does not end
        // in one. The card, followed by "\n", goes in at the cursor and counts toward
        // productCount.
        if (content.length() > 0 && content.charAt(content.length() - 1) != '\n' && getSelectionStart() == content.length()) {
            content.insert(getSelectionStart(), "\n");
        }
        content.insert(getSelectionStart(), TextUtils.concat(ss, "\n"));
        productCount++;
        setMovementMethod(new ObjectSpanMovementMethod());
    }
}
