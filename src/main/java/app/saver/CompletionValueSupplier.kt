package app.saver

import app.telnerix.result.ExportTelneRixDismissed
import com.ixtalia.files.domain.usecase.DeleteFileUseCase
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import com.ixtalia.team.domain.usecase.AddTeamMembersUseCase
import com.ixtalia.team.domain.usecase.RemoveTeamMembersUseCase
import java.util.concurrent.Callable

/**
 * The success result a completed request turns into, by kind: 0 file deleted, 1 file uploaded, 2 card exported,
 * 3 members added, 5 members removed, 8 conversation exported.
 */
class CompletionValueSupplier(val kind: Int) : Callable<Any> {

    override fun call(): Any = when (kind) {
        0 -> DeleteFileUseCase.Result.Success
        1 -> UploadFileUseCase.Result.Success
        2 -> app.export.ExportCardResults.SUCCESS
        3 -> AddTeamMembersUseCase.Result.Success
        5 -> RemoveTeamMembersUseCase.Result.Success
        else -> ExportTelneRixDismissed.INSTANCE
    }
}
