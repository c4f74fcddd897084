// Stand-in for BaseRecyclerViewAdapterHelper 2.x (JitPack only, not served by Maven Central): a
// RecyclerView adapter over a list, inflating one row layout. Rows are made with the (View)
// constructor of the holder class the subclass names as K, bound by convert(), and report clicks to
// the OnItemClickListener.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * No header, footer, empty or load-more views exist here, so the item count is the list size and a
 * click position is the data index.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private final int layoutResId;
    private final List<T> data;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Shows these items; the list given to the constructor, if passed again, is kept as it is. */
    public void replaceData(Collection<? extends T> items) {
        if (items != data) {
            data.clear();
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final K holder = createHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        try {
            for (Class<?> type = getClass(); type != BaseQuickAdapter.class; type = type.getSuperclass()) {
                Type generic = type.getGenericSuperclass();
                if (generic instanceof ParameterizedType
                        && ((ParameterizedType) generic).getRawType() == BaseQuickAdapter.class) {
                    Type holderType = ((ParameterizedType) generic).getActualTypeArguments()[1];
                    if (holderType instanceof Class) {
                        // Only a (View) constructor is looked up, so a non-static inner holder
                        // class, which the library builds with the adapter as its outer instance,
                        // fails here with IllegalStateException.
                        Constructor<?> constructor = ((Class<?>) holderType).getDeclaredConstructor(View.class);
                        constructor.setAccessible(true);
                        return (K) constructor.newInstance(view);
                    }
                }
            }
            return (K) new BaseViewHolder(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the row holder", e);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
