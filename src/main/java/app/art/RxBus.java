package app.art;

/**
 * One static subject shared by the whole process. publish and observe always go through it.
 */
public class RxBus {
    // Subject to publish and subscribe events
    public static final ed.b_2<Object> subject = ed.b_2.J8();

    // Publish an event
    public static <T> void publish(T event) {
        subject.onNext(event);
    }

    // Subscribe to events of a specific type
    public static <T> cc.n0_2<T> observe(Class<T> eventType) {
        return subject.v4(eventType);
    }
}
