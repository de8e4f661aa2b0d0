/*
 * Tests Task and CompletionSource: a source completes its task once with a result, an exception or
 * a cancel, and each listener is called on its own executor. The test executor only queues
 * runnables, so nothing reaches told until runQueued drains the queue, which lets each test check
 * that no listener ran inline. It also covers dispatchers whose listener has been nulled, and how
 * continueWithTask takes the outcome of the task its function returns.
 */
package app.tasks;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import org.junit.Test;

public class TaskTest {
	private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
	/**
	 * Adding to the queue instead of running keeps every listener call pending until runQueued.
	 */
	private final Executor queued = queue::add;
	private final List<Object> told = new ArrayList<>();

	private void runQueued() {
		while (!queue.isEmpty()) queue.poll().run();
	}

	/**
	 * Attaches one listener of each kind; each appends to told, so told lists calls in the order
	 * the queued runnables ran.
	 */
	private <T> Task<T> listen(Task<T> task) {
		return task.addOnCompleteListener(queued, t -> told.add("complete"))
				.addOnSuccessListener(queued, told::add)
				.addOnFailureListener(queued, told::add)
				.addOnCanceledListener(queued, () -> told.add("canceled"));
	}

	@Test
	public void completesOnceWithAResultOnTheListenersExecutors() {
		CompletionSource<String> source = new CompletionSource<>();
		Task<String> task = listen(source.getTask());
		source.setResult("r");
		// Completing the task only queues listener calls; none runs before the queue is drained.
		assertTrue(told.isEmpty());
		runQueued();
		assertEquals(List.of("complete", "r"), told);
		assertEquals("r", task.getResult());
		assertThrows(IllegalStateException.class, () -> source.setException(new Exception()));
		assertThrows(IllegalStateException.class, source::setCanceled);
		told.clear();
		// Listeners added after completion are still called, again through their executors.
		listen(task);
		runQueued();
		assertEquals(List.of("complete", "r"), told);
	}

	@Test
	public void failureAndCancelReachOnlyTheirListeners() {
		CompletionSource<String> failing = new CompletionSource<>();
		Exception e = new Exception("x");
		listen(failing.getTask());
		failing.setException(e);
		runQueued();
		assertEquals(List.of("complete", e), told);
		// getResult wraps the stored exception in a RuntimeException whose cause is the original.
		assertSame(e, assertThrows(RuntimeException.class, failing.getTask()::getResult).getCause());

		told.clear();
		CompletionSource<String> canceled = new CompletionSource<>();
		listen(canceled.getTask());
		canceled.setCanceled();
		runQueued();
		assertEquals(List.of("complete", "canceled"), told);
		assertThrows(CancellationException.class, canceled.getTask()::getResult);
		// A task that has not completed throws IllegalStateException from getResult.
		assertThrows(IllegalStateException.class, new CompletionSource<>().getTask()::getResult);
	}

	@Test
	public void aClearedListenerIsNotCalled() throws Exception {
		CompletionSource<String> source = new CompletionSource<>();
		source.setException(new Exception());
		Task<String> failed = source.getTask();
		CompletionSource<String> cancel = new CompletionSource<>();
		cancel.setCanceled();
		// Each dispatcher's first call queues one runnable, the canceled task for the cancel
		// dispatcher and the failed one for the others; then its listener is nulled, the two later
		// calls queue nothing, and the three queued runnables find no listener, so told stays
		// empty.
		List<OnCompleteListener<String>> dispatchers = List.of(
				new CompletionDispatcher<>(queued, t -> told.add(t)),
				new FailureDispatcher<>(queued, told::add),
				new CancelDispatcher<>(queued, () -> told.add("canceled")));
		for (OnCompleteListener<String> d : dispatchers) {
			d.onComplete(d instanceof CancelDispatcher ? cancel.getTask() : failed);
			clear(d);
			d.onComplete(failed);
			d.onComplete(cancel.getTask());
		}
		assertEquals(3, queue.size());
		runQueued();
		assertTrue(told.isEmpty());
	}

	private static void clear(Object dispatcher) throws Exception {
		java.lang.reflect.Field f = dispatcher.getClass().getDeclaredField("listener");
		f.setAccessible(true);
		f.set(dispatcher, null);
	}

	@Test
	public void aContinuationGivesTheContinuedTasksOutcome() {
		CompletionSource<String> first = new CompletionSource<>();
		CompletionSource<Integer> next = new CompletionSource<>();
		// The function runs on the queued executor after first completes; continued then completes
		// only when next does, and next.setResult(7) completes it without draining the queue.
		Task<Integer> continued = first.getTask().continueWithTask(queued, t -> {
			told.add(t.getResult());
			return next.getTask();
		});
		first.setResult("a");
		assertTrue(told.isEmpty());
		runQueued();
		assertEquals(List.of("a"), told);
		assertFalse(continued.isComplete());
		next.setResult(7);
		assertEquals(Integer.valueOf(7), continued.getResult());

		Exception e = new Exception("x");
		CompletionSource<Integer> canceled = new CompletionSource<>();
		canceled.setCanceled();
		// first is already complete, so these functions queue at once: a thrown exception fails
		// the task with it, null fails it with NullPointerException, and a canceled task or a
		// thrown CancellationException cancels it.
		Task<Integer> thrown = first.getTask().continueWithTask(queued, t -> { throw e; });
		Task<Integer> none = first.getTask().continueWithTask(queued, t -> null);
		Task<Integer> cancel = first.getTask().continueWithTask(queued, t -> canceled.getTask());
		Task<Integer> cancelThrown = first.getTask().continueWithTask(queued, t -> {
			throw new CancellationException();
		});
		runQueued();
		assertSame(e, thrown.getException());
		assertTrue(none.getException() instanceof NullPointerException);
		assertTrue(cancel.isCanceled());
		assertTrue(cancelThrown.isCanceled());
	}
}
