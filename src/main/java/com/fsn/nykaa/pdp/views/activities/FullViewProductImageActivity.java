package com.fsn.nykaa.pdp.views.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fsn.nykaa.model.ProductImageModel;
import com.fsn.nykaa.widget.touchgallery.touchview.ProgressImageLayout;

import java.util.ArrayList;

/**
 * The product's images full screen, one zoomable page each, opened at the tapped position. The
 * image page hands over "imagelist" (the product's image models), "position" and "product_id".
 */
public class FullViewProductImageActivity extends AppCompatActivity {

    private ArrayList images = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra("imagelist");
        if (extra instanceof ArrayList) {
            images = (ArrayList) extra;
        }
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new ImagePagerAdapter());
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        setContentView(pager);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ProgressImageLayout page = new ProgressImageLayout(FullViewProductImageActivity.this);
            Object image = images.get(position);
            page.loadImageUrl(image instanceof ProductImageModel ? ((ProductImageModel) image).getImageUrl() : null);
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
