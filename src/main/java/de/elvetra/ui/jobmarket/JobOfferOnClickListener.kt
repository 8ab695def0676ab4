/*
 * Leaves what a job offer click does to the implementer, which gets both the JobOffer and the row
 * view.
 */
package de.elvetra.ui.jobmarket

import android.view.View
import de.elvetra.domain.JobOffer

/**
 * Row click callback of the job offer list; view is the clicked row.
 */
interface JobOfferOnClickListener {
    fun onItemClick(view: View, jobOffer: JobOffer)
}
