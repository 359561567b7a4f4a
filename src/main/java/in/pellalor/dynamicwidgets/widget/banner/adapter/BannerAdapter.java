/*
 * Base adapter for banner lists that inflates a banner item layout and leaves content binding to
 * subclasses. On bind, the parent class binds shared state first, then the image view's height
 * ratio is set from the item's aspect ratio, then the subclass hook fills in the content. The view
 * holder looks up its image view and container in setupView, sends container clicks to the adapter
 * itself, and stores the item tag on that same container.
 */
package in.pellalor.dynamicwidgets.widget.banner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.pellalor.dynamicwidgets.IdResources;
import in.pellalor.dynamicwidgets.LayoutResources;
import in.pellalor.dynamicwidgets.adapter.ComponentAdapter;
import in.pellalor.dynamicwidgets.listener.ItemClickListener;
import in.pellalor.dynamicwidgets.model.Item;
import in.pellalor.dynamicwidgets.widget.DynamicHeightImageView;

public abstract class BannerAdapter extends ComponentAdapter {

    public BannerAdapter(Context context, ItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }


    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutResources.banner_list_item,  parent, false);

        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ComponentViewHolder viewHolder, int position) {
        // The cast relies on the holder having been made by onCreateViewHolder above, which
        // returns BannerViewHolder.
        bindViewHolder((BannerViewHolder) viewHolder, position);
    }

    public void bindViewHolder(BannerViewHolder viewHolder, int position) {
        // Shared binding from the parent class runs before the banner-specific steps below.
        super.bindItem(viewHolder, position);
        Item item = getComponent().getItem(position);
        // The ratio is applied before the subclass binds content, so the image is already sized
        // when the subclass loads into it.
        viewHolder.imageView.setHeightRatio(item.getHeightToWidthAspectRatio());

        bindItem(viewHolder, item, position);
    }

    /**
     * Subclass hook that fills the holder with the item's content once sizing is done.
     */
    public abstract void bindItem(BannerViewHolder viewHolder, Item item, int position);

    public class BannerViewHolder extends ComponentViewHolder {

        DynamicHeightImageView imageView;
        View imageContainer;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setupView() {
            imageView = itemView.findViewById(IdResources.imageView);
            imageContainer = itemView.findViewById(IdResources.imageContainer);
        }

        // Clicks are always routed to the adapter itself, not the given listener.
        @Override
        public void bindClickListener(View.OnClickListener onClickListener) {
            imageContainer.setOnClickListener(BannerAdapter.this);
        }

        @Override
        public void bindItem(ItemTag itemTag) {
            // The tag goes on the same view that receives clicks, so the click handler sees the
            // tag on the clicked view.
            imageContainer.setTag(itemTag);
        }

        public DynamicHeightImageView getImageView() {
            return imageView;
        }
    }
}
