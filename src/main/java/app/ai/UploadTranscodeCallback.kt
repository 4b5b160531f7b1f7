/*
 * Handles the upload step of a recording import by requesting a wav transcode of the uploaded
 * file, whose result passes through UploadResultCallback and UploadFileCallback to the caller.
 */
package app.ai

import app.login.network.ResultCallback
import com.selbedex.crabapple.api.UserApiService
import com.selbedex.crabapple.mine.model.UploadFileDTO
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper

class UploadTranscodeCallback(
    private val repository: AiNoteRepository,
    private val callback: ResultCallback<String>
) : ResultCallback<UploadFileDTO> {
    override fun onSuccess(dto: UploadFileDTO) {
        val fileName = dto.localFileName
        // A missing or blank server file name ends the chain with error -1 before any transcode
        // request.
        if (fileName.isNullOrBlank()) {
            callback.onError(-1, "上传结果缺少文件名")
            return
        }
        NetworkHelper.executeRequest(
            NetworkClient.getService(UserApiService::class.java)
                .transcodeFile(UserApiService.FileTranscodeRequest(fileName, "wav")),
            UploadResultCallback(repository, UploadFileCallback(repository, callback))
        )
    }

    override fun onError(code: Int, errorMsg: String) = callback.onError(code, errorMsg)
}
