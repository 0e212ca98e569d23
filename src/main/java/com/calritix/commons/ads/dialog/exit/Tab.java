/*
 * Label view for TabBar: bold, single-line, centered 12sp text whose background is the drawable
 * resource named easygame_tab_indicator, looked up at runtime. It carries the index that
 * TabClickListener reads.
 */
package com.calritix.commons.ads.dialog.exit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.calritix.commons.util.res.ResourceUtil;

final class Tab extends TextView
{
    final TabBar owner;

    /**
     * 索引
     */
    public int index;

    /**
     * 构造函数
     *
     * @param owner   标签条
     * @param context 上下文
     */
    public Tab(TabBar owner, Context context) {
        super(context);
        this.owner = owner;

        setGravity(Gravity.CENTER);

        setBackgroundResource(ResourceUtil.getDrawableId(context, "easygame_tab_indicator"));

        setTextSize(12f);
        setTextColor(0xFF555555);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setMaxLines(1);

        float scale = context.getResources().getDisplayMetrics().density;

        // Padding is 22 by 12 dp converted to pixels and truncated; at density 1.5 that is 33 by
        // 18 px.
        setPadding((int) (22f * scale), (int) (12f * scale), (int) (22f * scale), (int) (12f * scale));
    }

    public final int getIndex() {
        return index;
    }
}
