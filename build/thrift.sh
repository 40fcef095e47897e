#!/usr/bin/env bash
# Generates the Java types of src/main/thrift (the given_*.thrift files only declare the classes that
# ship as source, so they are included by the others but not generated).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
out=$target/generated-sources/thrift
rm -rf "$out" && mkdir -p "$out"
for f in "$base"/src/main/thrift/*.thrift; do
  case $(basename "$f") in given_*) continue;; esac
  thrift --gen java:generated_annotations=suppress -out "$out" "$f"
done
