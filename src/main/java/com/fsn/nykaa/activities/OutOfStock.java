package com.fsn.nykaa.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Popup shown when only part of a reorder can go to the bag: the server's message, the products
 * that cannot be added (extra "ProductsArray", their JSON as text), and a choice to add the rest
 * (extras "ProductsIDs" / "ProductsQTYs", comma-separated) or to cancel.
 */
public class OutOfStock extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_of_stock);

        TextView message = findViewById(R.id.txt_out_of_stock_message);
        String popup = getIntent().getStringExtra("popup");
        if (!TextUtils.isEmpty(popup)) {
            message.setText(popup);
        }

        LinearLayout productList = findViewById(R.id.layout_out_of_stock_products);
        String productsArray = getIntent().getStringExtra("ProductsArray");
        if (!TextUtils.isEmpty(productsArray)) {
            try {
                JSONArray products = new JSONArray(productsArray);
                for (int i = 0; i < products.length(); i++) {
                    if (products.optJSONObject(i) == null) continue;
                    TextView name = new TextView(this);
                    name.setText(new Product(products.optJSONObject(i)).getName());
                    productList.addView(name);
                }
            } catch (JSONException e) {
                // An unreadable list leaves only the message.
            }
        }

        final String productIds = getIntent().getStringExtra("ProductsIDs");
        final String productQuantities = getIntent().getStringExtra("ProductsQTYs");
        Button addRest = findViewById(R.id.btn_add_remaining);
        addRest.setEnabled(!TextUtils.isEmpty(productIds));
        addRest.setOnClickListener(v -> {
            RelativeLayout parent = findViewById(R.id.out_of_stock_parent);
            new Product().addToBagfromReorder(this, "OutOfStock", productIds, productQuantities, parent, "");
        });
        findViewById(R.id.btn_cancel_out_of_stock).setOnClickListener(v -> finish());
    }
}
