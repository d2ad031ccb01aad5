package solsaria

import go.ProjectRepository
import lc0.h1_2
import oc0.t1_2
import oc0.u1_2
import androidx.lifecycle.ViewModel
class ProjectSwitchingViewModel(
    val projectRepository: ProjectRepository,
    val dispatcher: h1_2,
) : ViewModel() {
    val errorState: t1_2<Throwable?> = u1_2.a(null)
    /**
     * Same object as errorState, so both start at null.
     */
    val errorStateFlow: t1_2<Throwable?> = errorState
}
