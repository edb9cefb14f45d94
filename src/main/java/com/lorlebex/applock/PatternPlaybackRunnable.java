/*
 * Replays the stored pattern: each run highlights the cell named by the current step, advances
 * patternIndex and reposts itself after 300 ms, stopping once every step is shown.
 */
package com.lorlebex.applock;

final class PatternPlaybackRunnable implements Runnable
{
	final QuestionAnswerFetchActivity activity;
	
	PatternPlaybackRunnable(QuestionAnswerFetchActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
        if (activity.patternIndex < activity.patternSteps.length)
        {
            activity.patternCells[Integer.parseInt(activity.patternSteps[activity.patternIndex])]
                    .setBackgroundResource(R.drawable.locus_round_click);
            activity.patternIndex++;
            activity.handler.postDelayed(this,300);
        }
	}
}
