package app.art;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * One static subject shared by the whole process. post and observe always go through it.
 */
public class RxBus {
    // Subject to publish and subscribe events
    public static final PublishSubject<Object> subject = PublishSubject.create();

    // Publish an event
    public static <T> void post(T event) {
        subject.onNext(event);
    }

    // Subscribe to events of a specific type
    public static <T> Observable<T> observe(Class<T> eventType) {
        return subject.ofType(eventType);
    }
}
