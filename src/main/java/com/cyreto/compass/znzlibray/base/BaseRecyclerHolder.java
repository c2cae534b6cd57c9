/*
 * Base row holder: binds ButterKnife fields to the row view, turns a tap anywhere on the row into
 * onItemClick with the current adapter position, and starts activities from the context the
 * adapter passed in.
 */
package com.cyreto.compass.znzlibray.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * <pre>
 *     desc   : RecyclerView的ViewHolder基类
 * </pre>
 * Holders are inner classes of their adapter: inside them getItemObject, context, mDataManager,
 * dataList, notifyDataSetChanged and onItemInnerClickListener are the adapter's, so this class
 * declares none of those names.
 */
public abstract class BaseRecyclerHolder<T> extends RecyclerView.ViewHolder {

    /**
     * The item bound last; subclasses set it in onBindViewHolder.
     */
    protected T bean;

    private final Context holderContext;

    public BaseRecyclerHolder(Context context, View itemView) {
        super(itemView);
        holderContext = context;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows moves made since binding. It is
                // -1 (RecyclerView.NO_POSITION) while the adapter has pending changes or the row
                // is being removed.
                onItemClick(v, getAdapterPosition());
            }
        });
    }

    public abstract void onBindViewHolder(int position);

    /**
     * The row was tapped; position is its adapter position.
     */
    public abstract void onItemClick(View view, int position);

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(holderContext, cls);
        intent.putExtras(bundle);
        // Android refuses to start an activity from a non-Activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(holderContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        holderContext.startActivity(intent);
    }
}
