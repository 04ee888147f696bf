// Makes the stand-in for the on-device model, which can't be had here:
// src/main/assets/ner_model/cnn_model_uint8.ort. One Gather over a table with a row for every id
// up to SEG_TAG turns input_ids [1, n] into scores [1, n, 2]: label 0 (order-code candidate) for
// digit and letter tokens of the vocabulary, label 1 for all others.
// Run: mvn -q compile exec:java -Dexec.mainClass=standin.model.StandInModelMaker
package standin.model;

import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public final class StandInModelMaker {
    private static final int SEG_TAG = 21128;
    private static final int ONNX_FLOAT = 1;
    private static final int ONNX_INT64 = 7;

    private interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    public static void main(String[] args) throws IOException, OrtException {
        String folder = args.length > 0 ? args[0] : "src/main/assets/ner_model";
        List<String> vocab = Files.readAllLines(Paths.get(folder, "vocab.txt"), StandardCharsets.UTF_8);
        int rows = SEG_TAG + 1;
        ByteBuffer table = ByteBuffer.allocate(rows * 2 * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int id = 0; id < rows; id++) {
            String token = id < vocab.size() && id != SEG_TAG ? vocab.get(id).replace("##", "") : "";
            boolean candidate = token.matches("[a-z0-9]");
            table.putFloat(candidate ? 1f : 0f).putFloat(candidate ? 0f : 1f);
        }

        byte[] model = message(out -> {
            out.writeInt64(1, 8);
            out.writeByteArray(8, message(o -> o.writeInt64(2, 13)));
            out.writeString(2, "pcrcode-stand-in");
            out.writeByteArray(7, message(graph -> {
                graph.writeByteArray(1, message(node -> {
                    node.writeString(1, "table");
                    node.writeString(1, "input_ids");
                    node.writeString(2, "scores");
                    node.writeString(3, "gather");
                    node.writeString(4, "Gather");
                }));
                graph.writeString(2, "ner");
                graph.writeByteArray(5, message(tensor -> {
                    tensor.writeInt64(1, rows);
                    tensor.writeInt64(1, 2);
                    tensor.writeInt32(2, ONNX_FLOAT);
                    tensor.writeString(8, "table");
                    tensor.writeByteArray(9, table.array());
                }));
                graph.writeByteArray(11, valueInfo("input_ids", ONNX_INT64, false));
                graph.writeByteArray(12, valueInfo("scores", ONNX_FLOAT, true));
            }));
        });

        OrtEnvironment env = OrtEnvironment.getEnvironment();
        try (OrtSession.SessionOptions options = new OrtSession.SessionOptions()) {
            options.setOptimizationLevel(OrtSession.SessionOptions.OptLevel.EXTENDED_OPT);
            options.setOptimizedModelFilePath(Paths.get(folder, "cnn_model_uint8.ort").toString());
            options.addConfigEntry("session.save_model_format", "ORT");
            env.createSession(model, options).close();
        }
    }

    /** Shape [1, n] or, with labels, [1, n, 2]. */
    private static byte[] valueInfo(String name, int elemType, boolean labels) throws IOException {
        return message(info -> {
            info.writeString(1, name);
            info.writeByteArray(2, message(type -> type.writeByteArray(1, message(tensor -> {
                tensor.writeInt32(1, elemType);
                tensor.writeByteArray(2, message(shape -> {
                    shape.writeByteArray(1, message(dim -> dim.writeInt64(1, 1)));
                    shape.writeByteArray(1, message(dim -> dim.writeString(2, "n")));
                    if (labels) {
                        shape.writeByteArray(1, message(dim -> dim.writeInt64(1, 2)));
                    }
                }));
            }))));
        });
    }

    private static byte[] message(Fields fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        fields.write(out);
        out.flush();
        return bytes.toByteArray();
    }
}
