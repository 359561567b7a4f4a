/*
 * Loads and collects the child categories of several categories at once, with one instance
 * subscribed per category. All instances share one children map, the full category list and one
 * emitter. Each instance stores its category's children in the map, first adding an entry that
 * opens the whole category. When the map holds an entry for every category in the list, it sends
 * the map downstream and completes.
 */
package com.fsn.nykaa.navigation;

import com.fsn.nykaa.model.objects.Category;

import io.reactivex.FlowableEmitter;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

class CategoryChildrenSubscriber extends DisposableSubscriber {
    final Category category;
    final HashMap childrenMap;
    final ArrayList categories;
    final FlowableEmitter emitter;
    final SubCategoryMenuFragment owner;

    CategoryChildrenSubscriber(SubCategoryMenuFragment owner, Category category, HashMap childrenMap,
                               ArrayList categories, FlowableEmitter emitter) {
        this.owner = owner;
        this.category = category;
        this.childrenMap = childrenMap;
        this.categories = categories;
        this.emitter = emitter;
    }

    /**
     * The cast assumes the source emits ArrayLists of children.
     */
    @Override
    public void onNext(Object o) {
        onChildrenLoaded((ArrayList) o);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // Forwards the error only if the downstream is still subscribed, so an error that arrives
        // after cancellation is not delivered to the emitter.
        if (!emitter.isCancelled()) {
            emitter.onError(e);
        }
    }

    /**
     * Mutates the list it receives. For example, a category named Makeup with children gets a
     * depth-1 entry "Complete Makeup Collection" at index 0 that carries the parent's own id.
     */
    public void onChildrenLoaded(ArrayList children) {
        // Prepend an entry that opens the whole parent category
        if (category.hasChildren()) {
            Category firstCategory = new Category();
            firstCategory.setDepth(1);
            firstCategory.setCategoryId(category.getCategoryId());
            firstCategory.setParentId(category.getParentId());
            firstCategory.setShowInMenu(true);
            firstCategory.setName(category.getName());
            firstCategory.setNameDisplay("Complete " + category.getName() + " Collection");
            children.add(0, firstCategory);
        }

        childrenMap.put(category, children);

        // Emit once the children of every category have been loaded
        if (childrenMap.size() == categories.size()) {
            emitter.onNext(childrenMap);
            emitter.onComplete();
        }
    }
}
