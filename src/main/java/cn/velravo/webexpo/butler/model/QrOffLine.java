package cn.velravo.webexpo.butler.model;

import java.util.Objects;

/**
 * A scanned QR code kept in the local table QR_OFF_LINE (see gen.QrOffLineDao): when it was first
 * scanned, how often it was scanned, how many of those scans still wait for upload and how many
 * failed in a row.
 */
public class QrOffLine {
    public Long id;
    public String qrCode;
    public String time;
    public String name;
    public int totalScanCount;
    public int offlineScanCount;
    public int failedCount;

    public QrOffLine(Long id, String qrCode, String time) {
        this.id = id;
        this.qrCode = qrCode;
        this.time = time;
    }

    public QrOffLine(Long id, String qrCode, String time, String name, int totalScanCount,
                     int offlineScanCount, int failedCount) {
        this.id = id;
        this.qrCode = qrCode;
        this.time = time;
        this.name = name;
        this.totalScanCount = totalScanCount;
        this.offlineScanCount = offlineScanCount;
        this.failedCount = failedCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalScanCount() {
        return totalScanCount;
    }

    public void setTotalScanCount(int totalScanCount) {
        this.totalScanCount = totalScanCount;
    }

    public int getOfflineScanCount() {
        return offlineScanCount;
    }

    public void setOfflineScanCount(int offlineScanCount) {
        this.offlineScanCount = offlineScanCount;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }

    /**
     * The table holds one row per code, so rows are equal by their code.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(qrCode, ((QrOffLine) o).qrCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(qrCode);
    }
}
