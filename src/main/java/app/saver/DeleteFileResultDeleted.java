package app.saver;

import com.ixtalia.files.domain.usecase.DeleteFileUseCase;

/** The result of a file that was deleted: DeleteFileUseCase's success. */
public final class DeleteFileResultDeleted {
    public static final DeleteFileUseCase.Result.Success INSTANCE = DeleteFileUseCase.Result.Success.INSTANCE;

    private DeleteFileResultDeleted() {
    }
}
