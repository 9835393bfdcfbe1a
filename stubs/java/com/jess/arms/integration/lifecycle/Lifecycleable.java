// Stand-in for MVPArms (com.jess.arms): own code written from the project's calls.
package com.jess.arms.integration.lifecycle;

import io.reactivex.subjects.Subject;

/** A screen that publishes its lifecycle events, so streams can be bound to it (RxLifecycleUtils). */
public interface Lifecycleable<E> {
    Subject<E> provideLifecycleSubject();
}
