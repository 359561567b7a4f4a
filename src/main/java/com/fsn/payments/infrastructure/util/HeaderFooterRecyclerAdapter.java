/*
 * Base adapter that shows one flat list as headers, then content, then footers, with the three
 * counts supplied by subclasses. getItemViewType picks the section from the adapter position.
 * onCreateViewHolder maps the view type back to a section, and onBindViewHolder converts the
 * adapter position into an index local to that section before calling the matching abstract
 * method. getTypeIdFor returns the section's fixed id of 1, 2 or 3.
 */
package com.fsn.payments.infrastructure.util;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderFooterRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * enum to indicate the adapter a section in the list
     */
    public static enum SectionType {
        HEADER(1),
        FOOTER(2),
        CONTENT(3);

        private int typeId;

        SectionType(int typeId) {
            this.typeId = typeId;
        }

        public int getTypeId() {
            return typeId;
        }

        /**
         * Reverse of getTypeId: any value other than 1 or 2, including unknown ids, resolves to
         * CONTENT.
         */
        public static SectionType valueOf(int val) {
            switch (val) {
                case 1:
                    return HEADER;
                case 2:
                    return FOOTER;
                case 3:
                default:
                    return CONTENT;
            }
        }
    }

    /**
     * get the number of headers in this
     */
    public abstract int getHeaderCount();

    public abstract int getFooterCount();

    public abstract int getContentCount();

    // bind and create methods
    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int typeId);

    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int typeId);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int typeId);

    //--------------------------- Helper methods -------------------------/

    protected int toContentPosition(int position) {
        // With 2 headers, adapter position 5 becomes content index 3.
        return position - getHeaderCount();
    }

    protected int toFooterPosition(int position) {
        // With 2 headers and 4 content items, adapter position 7 becomes footer index 1.
        return position - getHeaderCount() - getContentCount();
    }

    /**
     * Headers come first, so the adapter position is already the header index.
     */
    protected int toHeaderPosition(int position) {
        return position;
    }

    public SectionType getSectionType(int position) {
        return getSectionTypeFromId(getItemViewType(position));
    }

    public SectionType getSectionTypeFromId(int viewType) {
        return SectionType.valueOf(viewType);
    }


    //----------------------- overridden methods ------------------------/

    @Override
    public int getItemCount() {
        // The three counts are asked for again on every call, not cached.
        int headerCount = getHeaderCount();
        int contentCount = getContentCount();
        int footerCount = getFooterCount();

        return headerCount + contentCount + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        int contentCount = this.getContentCount();
        int headerCount = this.getHeaderCount();
        int typeId = -1;

        // With 1 header and 3 content items, position 0 is HEADER, positions 1 to 3 are CONTENT
        // with local indices 0 to 2, and position 4 onward is FOOTER.
        if(position < headerCount) {
            typeId = this.getTypeIdFor(SectionType.HEADER, position);
        } else if(position < contentCount + headerCount) {
            typeId = this.getTypeIdFor(SectionType.CONTENT, position - headerCount);
        } else {
            typeId = this.getTypeIdFor(SectionType.FOOTER, position-contentCount-headerCount);
        }

        return typeId;
    }

    /**
     * The section-local position is received but not used here, so the result depends only on the
     * section.
     */
    public int getTypeIdFor(SectionType type, int position) {
        return type.getTypeId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The section is derived through getItemViewType, so an overriding getTypeIdFor affects
        // binding as well as creation.
        SectionType type = getSectionType(position);

        if(type == SectionType.HEADER) {
            onBindHeaderViewHolder(holder, toHeaderPosition(position));
        } else if(type == SectionType.FOOTER) {
            onBindFooterViewHolder(holder, toFooterPosition(position));
        } else {
            this.onBindContentViewHolder(holder, toContentPosition(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 1 or 2 creates a content holder, and the raw viewType is passed
        // on unchanged.
        SectionType type = getSectionTypeFromId(viewType);

        if(type == SectionType.HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        } else if(type == SectionType.FOOTER) {
            return onCreateFooterViewHolder(parent, viewType);
        } else {
            return onCreateContentViewHolder(parent, viewType);
        }
    }
}
