/*
 * Shows a quotation PDF downloaded from the URL in the launching intent, and lets the user mail it
 * or share it. onCreate reads "pdf_url" and asks the view model for the PDF body once storage
 * permission is held, either at once or later from onRequestPermissionsResult. The viewState
 * observer saves that body to Downloads, or to the internal files directory when external storage
 * is not mounted, and then renders the saved file. The share action rebuilds the same path from
 * pdfName, so it depends on that save having happened. The progress overlay follows the view
 * model's active-job count and is also hidden when rendering finishes or fails.
 */
package com.seldavik.quotationSneh.ui.make_quotation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationStateEvent
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import javax.inject.Inject

class QuotationPdfViewActivity : BaseActivity(), OnLoadCompleteListener {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory
    val viewModel: MakeQuotationViewModel by viewModels { providerFactory }

    /**
     * Holds "" until a body arrives, then the last URL segment without ".pdf". Share uses it to
     * rebuild the saved file's path.
     */
    private lateinit var pdfName: String
    /**
     * Set to true only after the body has been copied to a file. It is the sole guard for the
     * share action.
     */
    private var isFileDownloaded = false
    /**
     * 0 means no id was passed, and the mail action then does nothing.
     */
    var quotationId = 0
    var pdfUrl: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quotation_pdf_view)
        pdfName = ""

        // The view model's channel is set up before the first state event below is sent.
        bindUI()
        setupChannel()
        subscribeObserver()

        if (intent != null && intent.hasExtra("pdf_url")) {
            pdfUrl = intent.getStringExtra("pdf_url")
            // If permission is missing, a request is made here and the download starts from
            // onRequestPermissionsResult instead.
            if (isStoragePermissionGranted()) {
                pdfUrl?.let { viewModel.setStateEvent(MakeQuotationStateEvent.GetPDFInputStreamEvent(it)) }
            }
        }

        if (intent != null && intent.hasExtra("quotation_id")) {
            quotationId = intent.getIntExtra("quotation_id", 0)
        }
    }


    private fun bindUI() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.let {
            setSupportActionBar(it)
            it.setNavigationIcon(R.drawable.ic_back_arrow)

            it.setNavigationOnClickListener { v ->
                finish()
            }
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val method = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                method.invoke(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setupChannel() {
        viewModel.setupChannel()
    }

    private fun subscribeObserver() {
        // The counter value itself is ignored, and areAnyJobsActive alone decides the overlay.
        viewModel.numActiveJobs.observe(this) { jobCounter ->
            displayProgressBar(viewModel.areAnyJobsActive())
        }

        viewModel.stateMessage.observe(this) { stateMessage ->
            stateMessage?.let {
                // The callback lets the shared handler clear the message once it has been shown.
                onResponseReceived(
                    response = it.response,
                    object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    })
            }
        }

        viewModel.viewState.observe(this) { viewState ->
            viewState?.let { state ->

                state.pdfResponseBody?.let { pdfResponseBody ->
                    val inputStream = pdfResponseBody.byteStream()

                    // Example: ".../files/Q-12.pdf" gives "Q-12". Every ".pdf" is removed, so
                    // "a.pdf.pdf" gives "a". A null pdfUrl becomes "null", which has no '/', so
                    // the name falls back to "quotation_pdf".
                    val index = pdfUrl.toString().lastIndexOf('/')
                    pdfName = if (index == -1) {
                        "quotation_pdf"
                    } else {
                        pdfUrl.toString().substring(index + 1)
                            .replace(".pdf", "")
                    }

                    // This is null only when the Downloads path is null. Nothing is saved then,
                    // and sharing stays disabled.
                    val file = createFile(pdfName, "pdf")

                    file?.let {
                        // This runs on the main thread, and an existing file with the same name is
                        // truncated and overwritten.
                        copyStreamToFile(inputStream, file)
                        isFileDownloaded = true
                        displayPdfFromFile(file)
                    }
                    // The body is cleared so that later viewState emissions do not save and reload
                    // the same PDF again.
                    state.pdfResponseBody = null
                }
            }

            viewState?.let { state ->
                state.sendPdfInMail?.let {
                    val rootView = findViewById<RelativeLayout>(R.id.rootView)
                    // The mail result is shown on every viewState emission for as long as
                    // sendPdfInMail stays set.
                    showSnackBar(rootView, it.message, 0)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.id_send_mail -> {

                if (quotationId != 0) {
                    // The stored body is dropped first, so the emission caused by the mail request
                    // does not re-save the PDF.
                    viewModel.setPdfResponseBody(null)
                    viewModel.setStateEvent(
                        MakeQuotationStateEvent.SendPdfInMailEvent(quotationId))
                }

            }

            R.id.id_share -> {
                if (isFileDownloaded) {
                    // This repeats createFile's directory choice and naming. The two must change
                    // together, or share will point at a different file than the one saved.
                    val pdfFile = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        // External storage is available
                        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        File(downloadsDir,"$pdfName.pdf")
                    } else {
                        // External storage is not available, use internal storage
                        val appSpecificDir = applicationContext.filesDir
                        File(appSpecificDir.absolutePath, "$pdfName.pdf")
                    }
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            this,
                            packageName + ".provider",
                            pdfFile
                        )
                    } else {
                        Uri.fromFile(pdfFile)
                    }

                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "application/pdf"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    startActivity(Intent.createChooser(shareIntent, "Share"))
                }
                // The method returns false without calling super, whether or not the share sheet
                // was shown.
                return false
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * PDFView calls this once the document has loaded, ending the overlay shown during the
     * download.
     */
    override fun loadComplete(nbPages: Int) {
        val progressBarLayout = findViewById<View>(R.id.pdf_view_progress_layout)
        progressBarLayout.hide()
    }

    /**
     * Renders from a stream with the same settings as displayPdfFromFile: vertical scrolling from
     * the first page, and load errors hide the overlay and show a snackbar.
     */
    private fun displayPdf(pdfInputStream: InputStream) {
        val pdfView = findViewById<PDFView>(R.id.pdf_view)
        pdfView.fromStream(pdfInputStream)
            .enableSwipe(true) // allows to block changing pages using swipe
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .onLoad(this)
            .onError(object : OnErrorListener{
                // On a failed load the overlay is hidden anyway, so it does not stay up.
                override fun onError(t: Throwable?) {
                    val progressBarLayout = findViewById<View>(R.id.pdf_view_progress_layout)
                    progressBarLayout.hide()
                    val rootView = findViewById<RelativeLayout>(R.id.rootView)
                    showSnackBar(rootView, "PDF Load error", 0)
                }
            })
            .enableAnnotationRendering(false)
            .password(null)
            .scrollHandle(null)
            .enableAntialiasing(true) // improve rendering a little bit on low-res screens
            .spacing(0)
            .load()
    }

    /**
     * Renders the saved file in vertical scroll from page 0. Either loadComplete or onError hides
     * the progress overlay afterwards.
     */
    private fun displayPdfFromFile(pdfFile:File) {
        val pdfView = findViewById<PDFView>(R.id.pdf_view)
        pdfView.fromFile(pdfFile)
            .enableSwipe(true) // allows to block changing pages using swipe
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .onLoad(this)
            .onError(object : OnErrorListener {
                override fun onError(t: Throwable?) {
                    val progressBarLayout = findViewById<View>(R.id.pdf_view_progress_layout)
                    progressBarLayout.hide()
                    val rootView = findViewById<RelativeLayout>(R.id.rootView)
                    showSnackBar(rootView, "PDF Load error", 0)
                }
            })
            .enableAnnotationRendering(false)
            .password(null)
            .scrollHandle(null)
            .enableAntialiasing(true) // improve rendering a little bit on low-res screens
            .spacing(0)
            .load()
    }


    /**
     * Only builds the path; the file on disk is created when copyStreamToFile opens it. Example:
     * ("Q-12", "pdf") gives "<Downloads>/Q-12.pdf". The result is null only when the external
     * Downloads directory path is null.
     */
    private fun createFile(fileName: String, fileExt: String): File? {
        val fileDir: String?

        fileDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // External storage is available
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            downloadsDir?.path
        } else {
            // External storage is not available, use internal storage
            val appSpecificDir = applicationContext.filesDir
            appSpecificDir.absolutePath
        }

        val filePath = "$fileDir/$fileName.$fileExt"
        val file = File(filePath)
        return fileDir?.let { file }
    }

    /**
     * Copies the stream in 4 KB chunks until read returns -1. Both streams are closed by use, even
     * when an exception is thrown, so the response stream cannot be read again afterwards.
     */
    fun copyStreamToFile(inputStream: InputStream, outputFile: File) {
        inputStream.use { input ->
            val outputStream = FileOutputStream(outputFile)
            outputStream.use { output ->
                val buffer = ByteArray(4 * 1024) // buffer size
                while (true) {
                    val byteCount = input.read(buffer)
                    if (byteCount < 0) break
                    output.write(buffer, 0, byteCount)
                }
                output.flush()
            }
        }
    }

    /**
     * True when WRITE_EXTERNAL_STORAGE is held. Otherwise it is requested with code 301 and false
     * is returned; the download then starts from onRequestPermissionsResult.
     */
    private fun isStoragePermissionGranted(): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        ActivityCompat.requestPermissions(
            this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 301
        )
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 301 matches the request code used in isStoragePermissionGranted.
        if (requestCode == 301) {
            // an interrupted permission request delivers empty results
            val permissionGranted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (permissionGranted) {
                // This is the deferred download start for the case where permission was granted
                // through the prompt.
                pdfUrl?.let { viewModel.setStateEvent(MakeQuotationStateEvent.GetPDFInputStreamEvent(it)) }
            } else {
                Toast.makeText(
                    applicationContext,
                    "Storage permission is required to download pdf",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Driven by the active-job observer; loadComplete and the error listeners also hide the same
     * overlay directly.
     */
    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) {
            val progressBarLayout = findViewById<View>(R.id.pdf_view_progress_layout)
            progressBarLayout.show()
        } else {
            val progressBarLayout = findViewById<View>(R.id.pdf_view_progress_layout)
            progressBarLayout.hide()
        }
    }


}
