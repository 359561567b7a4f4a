/*
 * Groups a flat list of brands into lettered sections for a sectioned list, shows each brand's
 * name with its product count, and marks selected brands with a check icon. setBrands and
 * setBrandsWithTop rebuild three things together before notifying the list: the sorted section
 * keys, the map from key to brand list, and the per-letter count array, so all three describe the
 * same data. The SectionedAdapter callbacks then resolve a (row, section) pair through the sorted
 * key list into the map. The trending variant puts the first N brands under a leading Top Brands
 * section.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fsn.nykaa.model.objects.Brand;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.util.NullableIntPair;
import com.fsn.nykaa.widget.SectionedAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class BrandListAdapter extends SectionedAdapter
{
	/**
	 * Sorted section keys; a key's index in this list is the section index the callbacks receive,
	 * and each key maps to its brand list in sectionedBrands.
	 */
	private ArrayList<String> sectionKeys;
	private HashMap sectionedBrands;
	private LayoutInflater layoutInflater;
    /**
     * Brands whose rows show the check icon; membership uses the list's contains, so it depends on
     * Brand's equals.
     */
    private ArrayList selectedBrands = new ArrayList();
	private Context context;
    /**
     * Counts per fixed slot (28 slots), not per present section, so letters with no brands keep 0;
     * exposed through getSectionCounts.
     */
    private int[] sectionCounts;
    private String selectedTitle;

    public BrandListAdapter(Context context)
    {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
		sectionKeys = new ArrayList<String>(28);
        selectedTitle = "Selected Brands";
	}

    /**
     * Applies a typography style, then puts back the text colors captured beforehand, so only the
     * type changes and the layout's color stays; null views are skipped.
     */
    private void applyTextStyle(TextView view, TextStyle2 style) {
        if (view == null) return;
        ColorStateList savedColors = view.getTextColors();
        TextStyler.applyTextStyle(view, context, style);
        view.setTextColor(savedColors);
    }
	
	private void buildSections(ArrayList<Brand> brand)
	{
		sectionKeys.clear();
		sectionedBrands = new HashMap();
        sectionCounts = new int[28];

        for (int i = 0; i < brand.size(); i++)
		{
            Brand b = brand.get(i);
			char letter = b.getCharacterIndex();
            // '#' goes to slot 0 and an uppercase letter to its alphabet position: 'A' (65) minus
            // 64 gives 1, 'Z' gives 26.
            int sectionIndex = letter== '#'?0:letter - 64;
			String sectionKey = Character.toString(letter);
			
			ArrayList<Brand> brands;
			
			// The first brand with a new letter creates its list and key, and later ones append,
			// so brands keep their input order inside a section.
			if (!sectionedBrands.containsKey(sectionKey))
			{
				brands = new ArrayList<Brand>();
				sectionedBrands.put(sectionKey, brands);
				sectionKeys.add(sectionKey);
			}
			else
			{
				brands = (ArrayList<Brand>)sectionedBrands.get(sectionKey);
			}
			brands.add(b);
            sectionCounts[sectionIndex]++;
		}
		
		// Keys are sorted once after the loop; string order puts "#" (code 35) before "A" to "Z",
		// so a '#' section comes first.
		Collections.sort(sectionKeys);
	}

    /**
     * Same grouping, but the first topTrendingBrandSize brands go to the top section whatever
     * their letter; each brand is added once, so a top brand is not also listed under its letter.
     */
    private void buildSectionsWithTop(ArrayList<Brand> brand, int topTrendingBrandSize)
    {
        sectionKeys.clear();
        sectionedBrands = new HashMap();
        sectionCounts = new int[28];
        int sectionIndex;
        for (int i = 0; i < brand.size(); i++)
        {
            char letter;
            Brand b = brand.get(i);
            if(i < topTrendingBrandSize){
                letter = '!';
            }else{
                letter = b.getCharacterIndex();
            }

            // Slots shift by one to make room: '!' uses 0, '#' uses 1, and 'A' (65) minus 63 gives
            // 2, up to 'Z' at 27, the last of the 28 slots.
            if (letter == '!'){
                sectionIndex = 0;
            }else if (letter == '#'){
                sectionIndex = 1;
            }else {
                sectionIndex = letter - 63;
            }

            String sectionKey = Character.toString(letter);
            // The top key starts with a space (code 32), which sorts ahead of "#" and every
            // letter, so after sorting it is section 0; the key doubles as the header text.
            if(sectionKey.equalsIgnoreCase("!")){
                sectionKey = " * Top Brands";
            }
            ArrayList<Brand> brands;

            if (!sectionedBrands.containsKey(sectionKey))
            {
                brands = new ArrayList<Brand>();
                sectionedBrands.put(sectionKey, brands);
                sectionKeys.add(sectionKey);
            }
            else
            {
                brands = (ArrayList<Brand>)sectionedBrands.get(sectionKey);
            }
            brands.add(b);
            sectionCounts[sectionIndex]++;
        }

        Collections.sort(sectionKeys);
    }

    /**
     * As used here, the pair's second value is the section index and the first is the row within
     * it; a pair with no first value is a section header, which has no brand and yields null.
     */
    @Override
    public Brand getItemAt(NullableIntPair position)
	{
	    if(position.isFirstNull())
	        return null;
		String sectionKey = sectionKeys.get(position.getSecondValue());
		final ArrayList<Brand> category = (ArrayList<Brand>) sectionedBrands.get(sectionKey);

        return category.get(position.getFirst());
	}

    @Override
    public int getSectionCount()
	{
		return sectionKeys.size();
	}

    @Override
    public int getSectionItemCount(int sectionIndex)
	{	
		return ((ArrayList) sectionedBrands.get(sectionKeys.get(sectionIndex))).size();
	}

	
    public int getSectionHeaderLayout(int viewType)
	{
		return R.layout.navigation_drawer_brand_list_section_header;

	}
	
    public int getItemLayout(int viewType)
	{
		return R.layout.brand_category_item_row;
	}

    @Override
    public boolean isItemEnabled(NullableIntPair position) {
        return !position.isFirstNull();
    }

    /**
     * A row's id is its brand id, and a header row gets -1.
     */
    @Override
    public long getItemIdAt(NullableIntPair position)
    {
        if(position.isFirstNull())
            return -1;

        String sectionKey = sectionKeys.get(position.getSecondValue());
        ArrayList<Brand> category = (ArrayList<Brand>) sectionedBrands.get(sectionKey);
        Brand b = category.get(position.getFirst());
        return b.getBrandId();
    }

	@Override
    public View getHeaderView(int section, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = (View) layoutInflater.inflate(getSectionHeaderLayout(section), parent, false);
		}
		
		TextView sectionView = (TextView) convertView.findViewById(R.id.section_label);
		sectionView.setText(getSectionTitle(section));
        applyTextStyle(sectionView, TextStyle2.BodyLarge);
		return (convertView);
	}
	
	@Override
    public View getItemView(NullableIntPair position, View convertView, ViewGroup parent)

	{
		if (convertView == null)
		{
			convertView = (View) layoutInflater.inflate(getItemLayout(position.getSecondValue()), parent, false);
		}
		
		Brand brand = getItemAt(position);
		TextView brandNameTextView = (TextView) convertView.findViewById(com.evleno.ndn_sdk.R.id.brand_name);
		// A positive count is appended, so a brand named Brand with 12 products shows "Brand
		// (12)"; a count of zero or less shows the name only.
		if(brand.getProductCount() > 0){
			brandNameTextView.setText(brand.getName() + " (" + brand.getProductCount() + ")");
		}else{
			brandNameTextView.setText(brand.getName());
		}
        applyTextStyle(brandNameTextView, TextStyle2.BodyLarge);

		ImageView checkBoxImageView = (ImageView) convertView.findViewById(R.id.check_icon);
		// drawable for the selection check icon
		checkBoxImageView.setImageResource(R.drawable.ic_brand_checked);

        // The icon is set on every bind and only its visibility changes, so a recycled row never
        // keeps another brand's check state.
        if(selectedBrands.contains(brand)){
            checkBoxImageView.setVisibility(View.VISIBLE);
        }else{
            checkBoxImageView.setVisibility(View.GONE);
        }
		
		return (convertView);
	}

	public String getSectionTitle(int sectionIndex)
	{
		return sectionKeys.get(sectionIndex);
	}
	
    /**
     * Looks the key up in the sorted keys and turns that section's header into a flat list
     * position through the base adapter.
     */
    public int getSectionPosition(String section)
	{
		int index = sectionKeys.indexOf(section);

		return (getFlatPosition(new NullableIntPair(index)));
	}

    /**
     * Returns the live array; a later rebuild replaces it rather than changing it.
     */
    public int[] getSectionCounts() {
        return sectionCounts;
    }

    public void setBrands(ArrayList<Brand> valueList)
	{
		buildSections(valueList);
		notifyDataSetChanged();
	}

    public void setBrandsWithTop(ArrayList<Brand> valueList, int topTrendingBrandSize)
    {
        buildSectionsWithTop(valueList, topTrendingBrandSize);
        notifyDataSetChanged();
    }

}
