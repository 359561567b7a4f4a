/*
 * Animates a TextView hint as repeated typing and erasing of a list of phrases, tied to a
 * Lifecycle. startTyping builds the whole frame list on the computation scheduler and pushes it,
 * with an optional prefix, into a BehaviorRelay. onResume subscribes to that relay and shows one
 * frame every 240 ms on the main thread; onPause stops that ticker and onDestroy disposes every
 * stream. The shared elapsed counter carries the frame position across a pause, so typing resumes
 * where it stopped.
 */
package com.fsn.nykaa.util;

import android.annotation.SuppressLint;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Typewriter implements LifecycleObserver {
  private final TextView textView;

  /**
   * The relay replays its latest frame list, so startTyping may run before or after onResume; a
   * newer list replaces the running animation through switchMap.
   */
  private com.jakewharton.rxrelay2.BehaviorRelay<Pair<String, List<String>>> typingRelay;
  private Disposable resumeSubscription;
  private CompositeDisposable disposables;

  /**
   * Frame counter of the last tick shown; onResume reads it as the starting point.
   */
  private long elapsed = 0;

  public Typewriter(Lifecycle lifecycle, TextView textView) {
    this.textView = textView;
    this.typingRelay = com.jakewharton.rxrelay2.BehaviorRelay.create();
    this.disposables =  new CompositeDisposable();
    lifecycle.addObserver(this);
  }

  public void startTyping(@Nullable String preHintText, List<String> hintTexts) {

    // A null list is ignored and leaves any running animation untouched.
    if (hintTexts == null) {
      return ;
    }
    // Create typing stream
    Disposable typingStream = buildTypingStream(preHintText, hintTexts);

    // Register stream for disposal
    disposables.add(typingStream);
  }

  private Disposable buildTypingStream(String preHintText, List<String> hintTexts) {
    return Flowable.fromIterable(hintTexts)
        // Subscribe to the character stream of each hint text and return its list of frames
        .concatMap(hintText -> charStream(hintText))
        // Add frame for complete text and empty text
        .map(Typewriter::addCursorFrames)
        // Accumulate output in single array structure, each hint's frames followed by their reverse
        .reduce(new ArrayList<String>(), Typewriter::appendReversed)
        // Prefix the frames with the pre hint text
        .map((frames) -> withPrefix(preHintText, frames))
        .subscribeOn(Schedulers.computation())
        .subscribe(
                typingRelay
                , Typewriter::logError);
  }
  private static void logError(Throwable throwable) {
    String message = "Typewriter:" + throwable.getLocalizedMessage();
    Log.e("Typewriter", message, throwable);

  }
  @SuppressLint("CheckResult")
  private Disposable buildHintStream(long time) {
    // switchMap drops the previous ticker whenever the relay emits a new list, restarting from the
    // elapsed value captured at this resume.
    return typingRelay
        // Wait for time as long as needed to type character
        .switchMap(
         item -> buildFrameStream(time, item))
        .filter(Typewriter::isNonEmpty)
        // Update hint on the main thread
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                textView::setHint
                , Typewriter::logFallbackError);
  }

  @SuppressLint("CheckResult")
  private Observable<String> buildDelayedFrame(long time, Pair<String, List<String>> item) {
    // interval emits 0, 1, 2 and so on, with the first tick after 240 ms, so each frame stays up
    // for 240 ms.
    return Observable.interval(240L, TimeUnit.MILLISECONDS)
        .map((data) -> accumulateElapsed(time, data))
        .map((delayedElapsed) -> frameText(item, delayedElapsed));
  }

  private static String frameText(
      Pair<String, List<String>> item, Long delayedElapsed) {
    String prefix = item.first == null ? "" : item.first;
    // The index wraps with modulo so the animation loops; with 11 frames and elapsed 13, frame 2
    // is shown.
    return prefix.concat(item.second.get(delayedElapsed.intValue() % item.second.size()));
  }

  private Long accumulateElapsed(long time, Long delayedElapsed) {
    // Tick n after resuming from time t maps to frame t + n, so the frame shown just before the
    // pause appears once more first.
    elapsed = time + delayedElapsed;
    return elapsed;
  }

  private static List<String> addCursorFrames(List<String> frames) {
    // For frames a, ab, abc, this adds abc| and then abc, a blinking cursor on the full text. An
    // empty hint has no frames, so get(-1) throws and the error reaches logError with nothing
    // emitted.
    String lastFrame = frames.get(frames.size() - 1);
    frames.add(lastFrame + "|");
    frames.add(lastFrame);
    return frames;
  }

  private static List<String> appendCharFrame(List<String> frames, Character character) {
    // Create frame at i
    String lastFrame = frames.size() > 0 ? frames.get(frames.size() - 1) : "";
    frames.add(lastFrame + character);
    return frames;
  }

  private static ArrayList<String> appendReversed(ArrayList<String> list, List<String> items) {
    // Appending the items and then their reverse makes each phrase type out and then erase: items
    // x, y add x, y, y, x and then a space frame.
    list.addAll(items);
    for (int index = items.size() - 1; index >= 0; index--) {
      list.add(items.get(index));
    }
    // Append space in between
    list.add(" ");

    return list;
  }

  private static Publisher<List<String>>
      charStream(String hintText) {
    return Flowable.range(0, hintText.length())
        // Map the index of the character to the character
        .map(hintText::charAt)
        // Accumulate list
        .reduce(new ArrayList<String>(), Typewriter::appendCharFrame)
        // Move items as single emission
        .toFlowable();
  }

  private static Pair<String, List<String>> withPrefix(
          String prefix, ArrayList<String> hintFrames) {
    // A non-null prefix gets a trailing space, so Search becomes Search followed by a space; a
    // null prefix stays null, and frameText treats it as empty.
    return new Pair<>(prefix == null ? null : prefix + " ", hintFrames);
  }

  private static void logFallbackError(Throwable throwable) {
    String message = "Typewriter:" + throwable.getLocalizedMessage();
    Log.e("Typewriter", message, throwable);
  }

  private ObservableSource<String> buildFrameStream(long time, Pair<String, List<String>> item) {
    return buildDelayedFrame(time, item);
  }

  private static boolean isNonEmpty(String text) {
    return text.length() > 0;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  protected void onDestroy() {
    disposables.dispose();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  protected void onPause() {
    if (resumeSubscription != null && !resumeSubscription.isDisposed()) {
      // CompositeDisposable.remove also disposes the subscription, which stops the ticker until
      // the next resume.
      disposables.remove(resumeSubscription);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  protected void onResume() {
    // Create hint stream
    this.resumeSubscription = buildHintStream(elapsed);

    // Register stream for disposal.
    disposables.add(resumeSubscription);
  }
}
