/*
 * Builds a bottom-sheet emoji keyboard: a ViewPager of grid pages plus a row of toolbar icons,
 * whose click handlers callers attach through the chained setters. The constructor inflates the
 * layout and builds every page up front into pageViews. Only then does it wire the icon and page
 * listeners, because those handlers use viewPager and the icons found during inflation. Page 0
 * holds the first 27 codes, the following pages split the whole emoji list into chunks, and the
 * last page is a grid of GIF images from UserManager. Emoji, delete and GIF taps all go to the
 * single OnEmojiSelectListener, and each handler skips the call when it is null.
 */
package com.dorlenia.edit.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.edit.R;
import com.norberex.reuse.comments.adapter.PngGridAdapter;
import com.norberex.reuse.comments.widget.keyboard.EmjUnicodeBean;
import com.norberex.reuse.comments.widget.keyboard.EmjUtil;
import com.dorlenia.basebean.resp.GIFEmojiResp;
import com.dorlenia.edit.adapter.EmojiAdapter;

import java.util.ArrayList;
import java.util.List;

import com.norberex.basecore.util.DrawableUtils;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.ListUtils;

/**
 * Description: 自定义含有表情键盘和工具栏键盘的对话框
 */

public class BottomEmojiDialog extends BottomSheetDialog {
    public ImageView addAtIcon;
    public ImageView addPictureIcon;
    public ImageView switchKeyboardIcon;
    public ImageView keyboardDirIcon;
    public ImageView historyIcon;
    public ImageView allIcon;
    public ImageView gifIcon;

    public ImageView dynamicShopIcon;
    public ImageView voteIcon;

    /**
     * Full code list, loaded once in the constructor. The chunked emoji pages copy slices from it,
     * so it never receives a delete entry.
     */
    public ArrayList<Integer> emojiCodes;
    public Context context;
    public ViewPager viewPager;
    /**
     * Pages in display order: index 0 is the 27-code first page, then the chunked emoji pages,
     * then the GIF page last. The gif icon relies on the GIF page being the final entry. The list
     * is handed by reference to EmojiPagerAdapter.
     */
    public List<View> pageViews = new ArrayList<>();

    /**
     * Handlers read this field at click time rather than capturing it. So they still see the value
     * the one-argument constructor assigns after this(...) has already built the pages. With the
     * theme constructor alone it stays null and taps do nothing.
     */
    public OnEmojiSelectListener listener;

    /**
     * The setters work right after construction, because initView has already looked up every
     * icon; each returns this so calls can be chained.
     */
    public BottomEmojiDialog setAddAtClickListener(View.OnClickListener listener) {
        addAtIcon.setOnClickListener(listener);
        return this;
    }

    public BottomEmojiDialog setAddPictureClickListener(View.OnClickListener listener) {
        addPictureIcon.setOnClickListener(listener);
        return this;
    }

    public BottomEmojiDialog setSwitchKeyboardClickListener(View.OnClickListener listener) {
        switchKeyboardIcon.setOnClickListener(listener);
        return this;
    }

    public BottomEmojiDialog setVoteClickListener(View.OnClickListener listener) {
        voteIcon.setOnClickListener(listener);
        return this;
    }

    public BottomEmojiDialog(@NonNull Context context, OnEmojiSelectListener listener) {
        this(context, R.style.style_bottom_sheet);
        this.listener = listener;
    }

    public BottomEmojiDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        emojiCodes = new EmjUnicodeBean().getImjArrayList();
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // The order matters: initListeners dereferences viewPager and the icons, which only
        // initView sets.
        initView(context);
        initListeners();
    }

    // the last cell of every emoji page is the delete key
    public final void addDeleteCode(List<Integer> emojiCodes) {
        // Mutates the list it is given, so the caller must pass a modifiable list. The click
        // handlers detect delete by the last position, not by this stored value.
        emojiCodes.add(28);
    }

    /**
     * Each emoji grid has seven columns. A tap on the last cell calls onDeleteClick and returns.
     * Any other tap converts the stored code with EmjUtil.getEmjByUnicode and passes the string to
     * onEmojiSelected.
     */
    public final void initEmojiPages() {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        EmojiAdapter emojiAdapter = new EmojiAdapter(R.layout.edit_item_emoji_layout);
        emojiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position == emojiAdapter.getData().size() - 1) {
                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                    return;
                }
                Integer unicode = emojiAdapter.getData().get(position);
                if (listener != null) {
                    listener.onEmojiSelected(EmjUtil.getEmjByUnicode(unicode));
                }
            }
        });
        // Takes codes 0 to 26 from a fresh ArrayList rather than from the emojiCodes field, so
        // appending the delete entry to this sub-list leaves the field untouched. The 27 emoji
        // plus delete make 28 cells, four full rows of seven.
        List<Integer> emojiCodes = new EmjUnicodeBean().getImjArrayList().subList(0, 27);
        addDeleteCode(emojiCodes);
        emojiAdapter.setList(emojiCodes);
        recyclerView.setAdapter(emojiAdapter);
        pageViews.add(recyclerView);
        // Runs one more iteration than EmjUtil.getPageSize(): iterations 0 to getPageSize()-1
        // build emoji pages, and the final iteration builds the GIF page.
        int pageCount = EmjUtil.getPageSize() + 1;
        for (int i = 0; i < pageCount; i++) {
            if (i != pageCount - 1) {
                RecyclerView recyclerViewTmp = new RecyclerView(context);
                recyclerViewTmp.setLayoutManager(new GridLayoutManager(context, 7));
                EmojiAdapter emojiAdapterTmp = new EmojiAdapter(R.layout.edit_item_emoji_layout);
                emojiAdapterTmp.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        if (position == emojiAdapterTmp.getData().size() - 1) {
                            if (listener != null) {
                                listener.onDeleteClick();
                            }
                            return;
                        }
                        Integer unicode = emojiAdapterTmp.getData().get(position);
                        if (listener != null) {
                            listener.onEmojiSelected(EmjUtil.getEmjByUnicode(unicode));
                        }
                    }
                });
                // Slice bounds for page i. For example, with a page size of 20 and 45 codes, i=2
                // gives fromIndex 40 and toIndex 60, which is clamped to 45, so that page shows 5
                // emoji plus delete.
                int fromIndex = i * EmjUtil.getOnePageSize();
                int toIndex = ((i + 1) * EmjUtil.getOnePageSize());
                if (this.emojiCodes.size() < toIndex) {
                    toIndex = this.emojiCodes.size();
                }
                // copied so the delete key is not inserted into the shared emoji list
                List<Integer> pageEmojiCodes = new ArrayList<>(this.emojiCodes.subList(fromIndex, toIndex));
                addDeleteCode(pageEmojiCodes);
                emojiAdapterTmp.setList(pageEmojiCodes);
                recyclerViewTmp.setAdapter(emojiAdapterTmp);
                pageViews.add(recyclerViewTmp);
            } else {
                RecyclerView recyclerViewTmp = new RecyclerView(context);
                // The GIF page uses five columns and gets an adapter only when the cached GIF list
                // is non-empty. The page is added either way, so the gif icon always has a last
                // page to jump to.
                recyclerViewTmp.setLayoutManager(new GridLayoutManager(context, 5));
                List<GIFEmojiResp> gifEmojiResps = UserManager.getInstance().getGifEmojiList();
                if (ListUtils.isNotEmpty(gifEmojiResps)) {
                    PngGridAdapter pngGridAdapter = new PngGridAdapter(gifEmojiResps);
                    recyclerViewTmp.setAdapter(pngGridAdapter);
                    pngGridAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // Rechecks the position against the adapter's current data before
                            // indexing into it. The LocalMedia gets the item's URL as its path, a
                            // name of the form express_<position>, and a fixed image/jpeg MIME
                            // type.
                            if (ListUtils.isNotEmpty(pngGridAdapter.getData())
                                    && position < pngGridAdapter.getData().size()) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setFileName(String.format("express_%s", position));
                                localMedia.setPath(pngGridAdapter.getData().get(position).getUrl());
                                localMedia.setMimeType("image/jpeg");
                                if (listener != null) {
                                    listener.onGifSelected(localMedia);
                                }
                            }
                        }
                    });
                }
                pageViews.add(recyclerViewTmp);
            }
        }
    }

    public final void initListeners() {
        historyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        allIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        keyboardDirIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.toggleSoftInput();
                dismiss();
            }
        });

        gifIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(pageViews.size() - 1);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only pages 0 and 1 swap the history and all-icon highlight colours. Selecting
                // any later page keeps whichever colour pair was last set.
                if (position == 0) {
                    historyIcon.setBackgroundColor(DrawableUtils.getColor(context, R.color.c30));
                    allIcon.setBackgroundColor(DrawableUtils.getColor(context, R.color.c10));
                } else if (position == 1) {
                    historyIcon.setBackgroundColor(DrawableUtils.getColor(context, R.color.c10));
                    allIcon.setBackgroundColor(DrawableUtils.getColor(context, R.color.c30));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void initView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.edit_dialog_bottom_emoji, null);
        setContentView(layout);
        // After setContentView, the inflated layout sits inside the sheet's container, and that
        // container's background is made transparent here.
        View parent = (View) layout.getParent();
        parent.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        addPictureIcon = layout.findViewById(R.id.iv_bottom_emoji_add_picture);
        switchKeyboardIcon = layout.findViewById(R.id.iv_bottom_emoji_switch_keyboard);
        addAtIcon = layout.findViewById(R.id.iv_bottom_emoji_add_at);
        keyboardDirIcon = layout.findViewById(R.id.iv_bottom_emoji_keyboard_dir);
        dynamicShopIcon = layout.findViewById(R.id.iv_edit_dynamic_shop);
        voteIcon = layout.findViewById(R.id.iv_edit_vote);
        viewPager = layout.findViewById(R.id.vp_bottom_emoji_page);
        historyIcon = layout.findViewById(R.id.iv_bottom_emoji_history);
        allIcon = layout.findViewById(R.id.iv_bottom_emoji_all);
        gifIcon = layout.findViewById(R.id.iv_bottom_emoji_gif);
        // Pages are built before the adapter is set, so the count the ViewPager reads at
        // setAdapter already includes every page.
        initEmojiPages();
        viewPager.setAdapter(new EmojiPagerAdapter(pageViews));
    }

    /**
     * Serves the prebuilt page views directly. instantiateItem attaches the stored view and
     * returns it as the key, isViewFromObject compares by identity, and destroyItem only detaches
     * the view. Each page's RecyclerView and adapter therefore survive being scrolled away and
     * reattached.
     */
    public class EmojiPagerAdapter extends PagerAdapter {
        public List<View> pages;

        public EmojiPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return this.pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Receives the dialog's output: delete taps, a GIF wrapped as a LocalMedia, and an emoji
     * already converted to its string form.
     */
    public interface OnEmojiSelectListener {
        void onDeleteClick();

        void onGifSelected(LocalMedia media);

        void onEmojiSelected(String key);
    }

}
