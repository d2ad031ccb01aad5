/*
 * Starts project switches. Each switchProject call launches a fresh SwitchProjectJob in
 * viewModelScope on the injected dispatcher, so calls may run concurrently, and a failure is
 * recorded in errorState.
 */
package solsaria

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import switching.ProjectSwitcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitchingLayoutData
import kotlinx.coroutines.launch
class ProjectSwitchingViewModel(
    val projectRepository: ProjectSwitcher,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    val errorState: MutableStateFlow<Throwable?> = MutableStateFlow(null)
    /**
     * Refers to the same instance as errorState, so a value set through either name is seen
     * through both.
     */
    val errorStateFlow: MutableStateFlow<Throwable?> = errorState

    /** Switches to [project] on [dispatcher]; a failure is kept in errorState. */
    fun switchProject(project: ProjectSwitchingLayoutData.Project) {
        viewModelScope.launch(dispatcher) { SwitchProjectJob(this@ProjectSwitchingViewModel, project).run() }
    }
}
