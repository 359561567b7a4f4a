/*
 * Makes LiveData deliver each setValue at most once to each observer registered through observe,
 * and never replay the value already held at registration. observe wraps the observer in a
 * PendingObserver that starts closed. setValue opens every recorded wrapper before dispatching,
 * and a wrapper closes again once it forwards a value.
 */
package com.fsn.nykaa.auth.repository

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 */
class SingleEventLiveData<T> : MediatorLiveData<T>() {

    /**
     * Keeps the wrappers per owner so setValue can arm them and removeObserver can find a wrapper
     * from the caller's original observer.
     */
    private val ownerObservers = ConcurrentHashMap<LifecycleOwner, MutableSet<PendingObserver<T>>>()


    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {

        val pendingObserver = PendingObserver(observer)
        val set = ownerObservers[owner]

        if (set != null) {
            set.add(pendingObserver)
        } else {
            val newSet = Collections.newSetFromMap(
                ConcurrentHashMap<PendingObserver<T>, Boolean>()
            )
            newSet.add(pendingObserver)
            ownerObservers[owner] = newSet
        }

        super.observe(owner, pendingObserver)
    }

    /**
     * The base class only knows the wrappers, so the caller's observer is matched through wraps
     * and each matching wrapper is removed. An owner left with no wrappers is dropped from the
     * map.
     */
    override fun removeObserver(observer: Observer<in T>) {
        ownerObservers.forEach { entry ->
            val matches = entry.value.filter { it.wraps(observer) }
            val removed = entry.value.removeAll(matches)
            if (removed && entry.value.isEmpty()) {
                ownerObservers.remove(entry.key)
            }
            matches.forEach { super.removeObserver(it) }
        }
        super.removeObserver(observer)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        ownerObservers.remove(owner)
        super.removeObservers(owner)
    }

    @MainThread
    override fun setValue(value: T) {
        ownerObservers.forEach { entry ->
            entry.value.forEach {
                it.allowDispatch()
            }
        }
        super.setValue(value)
    }

    private class PendingObserver<T>(
        private val delegate: Observer<in T>
    ) : Observer<T> {
        private val dispatchAllowed = AtomicBoolean(false)

        fun allowDispatch() {
            dispatchAllowed.set(true)
        }

        fun wraps(observer: Observer<*>): Boolean = this === observer || delegate === observer

        override fun onChanged(t: T) {
            // compareAndSet lets one dispatch through per setValue. If the observer is inactive
            // when a value is set, the flag stays armed and that value is delivered once, when the
            // observer becomes active.
            if (dispatchAllowed.compareAndSet(true, false)) {
                delegate.onChanged(t)
            }
        }
    }
}
